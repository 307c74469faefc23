// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.ilivesdk;

public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
