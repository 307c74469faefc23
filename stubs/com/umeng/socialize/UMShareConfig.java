// Stand-in for Umeng U-Share (not served by Maven): only the members PCN calls.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
