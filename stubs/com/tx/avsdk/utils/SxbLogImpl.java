// Stand-in for the Tencent live demo module (com.tx.avsdk, not served by Maven): only the members PCN calls.
package com.tx.avsdk.utils;

import android.content.Context;

/** SxbLog writes to logcat only, so there is no log file to set up. */
public class SxbLogImpl {
    public static void init(Context context) {
    }
}
