// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.av.sdk;

/** No camera is opened, so there is no camera, handler or beauty filter to drive. */
public class AVVideoCtrl {
    public Object getCamera() {
        return null;
    }

    public Object getCameraHandler() {
        return null;
    }

    public void inputWhiteningParam(float value) {
    }

    public void inputBeautyParam(float value) {
    }
}
