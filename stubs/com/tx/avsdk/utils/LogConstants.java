// Stand-in for the Tencent live demo module (com.tx.avsdk, not served by Maven): only the members PCN calls.
package com.tx.avsdk.utils;

public class LogConstants {
    public static final String DIV = " | ";
    public static final String ACTION_HOST_QUIT_ROOM = "host quit room";

    public static class STATUS {
        public static final String SUCCEED = "succeed";
        public static final String FAILED = "failed";
    }
}
