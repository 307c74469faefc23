// Stand-in for KLog (not served by Maven): only the members PCN calls.
package com.socks.library;

import android.util.Log;

/**
 * Log calls go straight to android.util.Log as the arguments joined by spaces, in one line. Real
 * KLog also prints the caller's location and frames its output.
 */
public final class KLog {

    private static boolean sShow = true;
    private static String sTag = "KLog";

    private KLog() {
    }

    public static void init(boolean isShowLog, String tag) {
        sShow = isShowLog;
        sTag = tag;
    }

    public static void d(String tag, Object... msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(Object msg) {
        log(Log.INFO, sTag, msg);
    }

    public static void i(String tag, Object... msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(Object msg) {
        log(Log.WARN, sTag, msg);
    }

    public static void e(Object msg) {
        log(Log.ERROR, sTag, msg);
    }

    public static void e(String tag, Object... msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, Object... msg) {
        if (!sShow) return;
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) sb.append(o).append(' ');
        Log.println(priority, tag, sb.toString().trim());
    }
}
