// Stand-in for the Aliyun mobile push SDK (not served by Maven): only the members PCN calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * No Aliyun server here: the push channel lives in this process. Register, bind and unbind are
 * answered at once on the calling thread; bind fails until register has succeeded.
 */
public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        private boolean registered;
        private String account;

        @Override
        public void register(Context context, CommonCallback callback) {
            registered = true;
            callback.onSuccess("success");
        }

        @Override
        public void setPushIntentService(Class<? extends AliyunMessageIntentService> service) {
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            if (!registered) {
                callback.onFailed("not_registered", "push channel not registered");
                return;
            }
            this.account = account;
            callback.onSuccess(account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            callback.onSuccess(account);
            account = null;
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
