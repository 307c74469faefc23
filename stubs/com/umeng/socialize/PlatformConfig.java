// Stand-in for Umeng U-Share (not served by Maven): only the members PCN calls.
package com.umeng.socialize;

/** No platform client is reachable here, so the keys are not used. */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
