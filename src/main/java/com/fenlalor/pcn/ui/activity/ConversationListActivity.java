/*
 * Decides where to send the user at launch, from the chat SDK's connection state and a stored
 * login token, then finishes. initData must run before initView because it loads the "config"
 * preferences and the launching intent. An intent with the "rong" scheme whose isFromPush query is
 * "true" records the push click and always goes through the token check. Otherwise a DISCONNECTED
 * client goes through the token check and any other state opens MainActivity. The token check
 * sends the user to login or reconnects, and a reconnect ends in MainActivity on success or
 * LoginActivity on failure.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

public class ConversationListActivity extends BaseActivity {
    private static final String TAG = ConversationListActivity.class.getSimpleName();
    private Intent intent;
    private SharedPreferences sp;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        intent = getIntent();
    }

    @Override
    public void initView() {
        // Checks scheme and query one by one so that a missing URI, scheme or query value falls
        // through instead of throwing. A "rong" URI not from push gets the same state check as a
        // plain launch, then returns.
        if (intent.getData() != null && intent.getData().getScheme() != null && intent.getData().getScheme().equals("rong")) {
            /**
             * 通过intent.getData().getQueryParameter("isFromPush") 为true，判断是否是push消息
             */
            if (intent.getData().getQueryParameter("isFromPush") != null && intent.getData().getQueryParameter("isFromPush").equals("true")) {
                /**
                 *记录华为推送通知的点击事件
                 */
                RongPushClient.recordHWNotificationEvent(intent);
                enterActivity();
                return;
            }
            // Only DISCONNECTED triggers a reconnect. Any other state, such as connecting, goes
            // straight to MainActivity.
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                //未连接时重新连接
                enterActivity();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }

            return;
        }
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            /** 未连接时重新连接 */
            enterActivity();
        } else {
            /** 已连接，直接打开主界面 */
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    private void enterActivity() {
        // Only the exact stored value "default" counts as logged out. Any other value, including
        // the fallback when the key is missing, is handed to reconnect.
        String token = sp.getString("loginToken", "");
        if (token.equals("default")) {
            /**没有登录信息，需要重新登录*/
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            /** 登录成功之前，需要显示加载连接框*/
            showLoading();
            /** 融云重连*/
            reconnect(token);
        }
    }

    private void reconnect(String token) {

        // A wrong token or an error writes a log line, hides loading and sends the user to login.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "---onTokenIncorrect--");
                hideLoading();
                startActivity(new Intent(ConversationListActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onSuccess(String s) {
                // Logs the string the SDK returns on success, then opens the main screen.
                Log.i(TAG, "---onSuccess--" + s);

                hideLoading();

                startActivity(new Intent(ConversationListActivity.this, MainActivity.class));
                finish();

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "---onError--" + errorCode);
                hideLoading();
                startActivity(new Intent(ConversationListActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
