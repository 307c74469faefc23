// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.livesdk;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;

/** No live service: creating or joining a room fails at once; leaving (there is no room) succeeds. */
public class ILVLiveManager {
    private static final ILVLiveManager INSTANCE = new ILVLiveManager();

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public void init(ILVLiveConfig config) {
    }

    public void setAvVideoView(AVRootView view) {
    }

    public void createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        callBack.onError("ILVLiveManager", -1, "live service not available");
    }

    public void joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        callBack.onError("ILVLiveManager", -1, "live service not available");
    }

    public void quitRoom(ILiveCallBack callBack) {
        callBack.onSuccess(null);
    }
}
