// Stand-in for the Tencent live demo module (com.tx.avsdk, not served by Maven): only the members PCN calls.
package com.tx.avsdk.utils;

import android.util.Log;

public class SxbLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void standardEnterRoomLog(String tag, String action, String status, String info) {
        Log.i(tag, "enter room" + LogConstants.DIV + action + LogConstants.DIV + status + LogConstants.DIV + info);
    }

    public static void standardQuiteRoomLog(String tag, String action, String status, String info) {
        Log.i(tag, "quit room" + LogConstants.DIV + action + LogConstants.DIV + status + LogConstants.DIV + info);
    }
}
