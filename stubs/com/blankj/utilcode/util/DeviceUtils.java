// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device model with its whitespace removed (it travels as a form value). */
    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim().replaceAll("\\s+", "");
    }
}
