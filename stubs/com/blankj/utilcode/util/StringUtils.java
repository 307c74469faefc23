// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static String getString(int id) {
        return Utils.getApp().getString(id);
    }
}
