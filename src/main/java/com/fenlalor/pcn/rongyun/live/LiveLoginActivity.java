/*
 * Initialises LiveKit and the Tencent iLive SDK, then logs in to the live service as the current
 * user, using the stored NodeId as identifier and the stored TxUserSig as signature. On success it
 * opens LiveHomePageActivity and finishes itself; on failure it only logs the error and stays
 * open.
 */
package com.fenlalor.pcn.rongyun.live;

import android.content.Intent;
import android.os.Bundle;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.rongyun.live.utils.LiveKit;
import com.fenlalor.pcn.utils.SPUtils;
import com.socks.library.KLog;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tx.avsdk.model.MySelfInfo;

/**
 *          直播登录
 *
 */

public class LiveLoginActivity extends BaseActivity {

    private static final String TAG = LiveLoginActivity.class.getSimpleName();

    // 腾讯直播 SDK 的应用标识
    private static final int LIVE_SDK_APP_ID = 0;
    private static final int LIVE_ACCOUNT_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_login);

        // SDK初始化
        LiveKit.getInstances().init();

        init();
    }

    private void init() {
        // SDK 与其他业务无关的初始化
        ILiveSDK.getInstance().initSdk(getApplicationContext(), LIVE_SDK_APP_ID, LIVE_ACCOUNT_TYPE);

        // Missing values default to 0 and an empty string, so an unset user logs in as "0" with an
        // empty signature.
        String identifier = String.valueOf(SPUtils.get(LiveLoginActivity.this, "NodeId", 0));
        String userSig = (String) SPUtils.get(LiveLoginActivity.this, "TxUserSig", "");

        // sdk本地信息设置
        MySelfInfo.getInstance().setId(identifier);

        // sdk LiveHelper初始化
        ILVLiveConfig liveConfig = new ILVLiveConfig();
        ILVLiveManager.getInstance().init(liveConfig);
        // The id is stored in MySelfInfo before this call; LivePublishActivity later reads it back
        // as the host id.
        ILiveLoginManager.getInstance().iLiveLogin(identifier, userSig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                KLog.i(TAG, "live login success !");
                jumpIntoHomeActivity();
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                KLog.i(TAG, "module + |login fail  +" + errCode + "  " + errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void jumpIntoHomeActivity() {
        Intent intent = new Intent(this, LiveHomePageActivity.class);
        startActivity(intent);

        // Finishing removes the login screen from the back stack, so back from the home screen
        // does not return here.
        finish();
    }

}
