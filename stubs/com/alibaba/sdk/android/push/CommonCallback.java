// Stand-in for the Aliyun mobile push SDK (not served by Maven): only the members PCN calls.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
