// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.ilivesdk.core;

/** No camera and no microphone stream here; the camera id is only remembered. */
public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private int cameraId;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public int getCurCameraId() {
        return cameraId;
    }

    public void switchCamera(int cameraId) {
        this.cameraId = cameraId;
    }

    public void enableMic(boolean enable) {
    }
}
