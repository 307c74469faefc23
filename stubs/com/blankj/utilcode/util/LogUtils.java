// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    /**
     * Every untagged line uses this fixed tag, while the public LogUtils by default takes the tag
     * from the calling class's file name.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    public static void dTag(String tag, Object... contents) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        Log.e(tag == null || tag.isEmpty() ? TAG : tag, join(contents));
    }

    private static String join(Object[] contents) {
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) sb.append(' ');
            Object o = contents[i];
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }
}
