// Stand-in for the Aliyun mobile push SDK (not served by Maven): only the members PCN calls.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void setPushIntentService(Class<? extends AliyunMessageIntentService> service);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
