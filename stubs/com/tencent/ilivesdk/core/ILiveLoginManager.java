// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;

/** There is no live service to log in to: login is answered with an error at once. */
public class ILiveLoginManager {
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void iLiveLogin(String identifier, String userSig, ILiveCallBack callBack) {
        callBack.onError("ILiveSDK", -1, "live service not available");
    }

    public void iLiveLogout(ILiveCallBack callBack) {
    }
}
