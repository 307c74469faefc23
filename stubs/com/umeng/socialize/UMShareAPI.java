// Stand-in for Umeng U-Share (not served by Maven): only the members PCN calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** No QQ/WeChat/Weibo client is installed here: every platform reports error 2008 (not installed). */
public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_PROFILE, notInstalled());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static Throwable notInstalled() {
        return new Throwable("错误码：2008 错误信息：没有安装应用");
    }
}
