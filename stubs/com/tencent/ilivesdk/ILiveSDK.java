// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVVideoCtrl;

/** No live video engine here: init does nothing and the video control has no camera. */
public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return videoCtrl;
    }
}
