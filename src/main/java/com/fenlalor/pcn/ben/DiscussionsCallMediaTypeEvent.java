/*
 * Bundles a list of user ids with a RongCallKit call media type into one event object. The
 * constructor stores the list reference as passed, so later changes the caller makes to that list
 * show through getUserIds.
 */
package com.fenlalor.pcn.ben;

import io.rong.callkit.RongCallKit;

import java.util.ArrayList;

public class DiscussionsCallMediaTypeEvent {
    public ArrayList<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
    }

    public RongCallKit.CallMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongCallKit.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    ArrayList<String> userIds;
    RongCallKit.CallMediaType mediaType;
    public DiscussionsCallMediaTypeEvent(ArrayList<String> userIds, RongCallKit.CallMediaType mediaType){
        this.userIds=userIds;
        this.mediaType=mediaType;
    }
}
