/*
 * Carries a type string and a Uri together as one event object; both are set by the constructor
 * and can be replaced later through the setters.
 */
package com.fenlalor.pcn.ben;

import android.net.Uri;

public class AuthenPhotoSelectEvent {
    private String type;
    private Uri uriMsg;

    public AuthenPhotoSelectEvent(String type, Uri msg) {
        this.type = type;
        this.uriMsg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Uri getUriMsg() {
        return uriMsg;
    }

    public void setUriMsg(Uri uriMsg) {
        this.uriMsg = uriMsg;
    }
}
