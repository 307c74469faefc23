// Stand-in for TakePhoto 4.x (not served by Maven): only the members PCN calls.
package org.devio.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** The permission check needs no context in the stand-in, so nothing is kept. */
public class TContextWrap {
    private TContextWrap() {
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap();
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap();
    }
}
