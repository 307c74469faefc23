/*
 * Sets up process-wide services when the app process starts. onCreate stores the application
 * context in a static field for getContext and starts location through a GetLocaiontModle kept in
 * a public field. It then configures sharing keys and push, registers an activity callback, and
 * wires the IM SDK, the X5 web core and an AV logger. The callback reroutes any
 * RongWebviewActivity to the app's own WebViewActivity. onTerminate releases the location client
 * and drops the field.
 */
package com.fenlalor.pcn.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.igexin.sdk.PushManager;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.modle.GetLocaiontModle;
import com.fenlalor.pcn.rongyun.CustomizeMessage;
import com.fenlalor.pcn.rongyun.provider.CustomizeMessageItemProvider;
import com.fenlalor.pcn.rongyun.provider.FriendOrGroupNotificationMessageProvider;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.QbSdk;
import com.tx.avsdk.utils.SxbLogImpl;
import com.umeng.socialize.PlatformConfig;

import io.rong.imkit.RongIM;
import io.rong.imkit.tools.RongWebviewActivity;

public class LocationApplication extends MultiDexApplication {

    public GetLocaiontModle mGetLocaiontModle;

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.init(false, "Pcn");
        // getContext returns null until this line runs, so any code reaching it through the static
        // accessor must run after onCreate has started.
        context = getApplicationContext();
        mGetLocaiontModle = new GetLocaiontModle();
        mGetLocaiontModle.startLocation();
        //初始化分享
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //初始化个推
        PushManager.getInstance().initialize(this.getApplicationContext());
        setUprActivityLifecycleCallbacks();
        setUpRongIM();
        preinitX5WebCore();
        SxbLogImpl.init(getApplicationContext());
    }

    @Override
    public void onTerminate() { //退出时调用（生命周期已到）
        // The null check and the reset make a repeated call a no-op, since clearLocationClient is
        // not called on a dropped model.
        if (mGetLocaiontModle != null) {
            mGetLocaiontModle.clearLocationClient();
            mGetLocaiontModle = null;
        }
        super.onTerminate();
    }

    /**
     * Static so code without a Context can reach one through getContext; it holds the application
     * context, not an Activity, and is null before onCreate assigns it.
     */
    public static Context context;

    private void preinitX5WebCore() {//混合开发X5浏览器
        // When the core is already initialized in this process, both the environment setup and the
        // pre-init are skipped.
        if (!QbSdk.isTbsCoreInited()) {
            // 允许第三方应用下载内核
            // tbssdk 44286 allows it by default (it has only disAllowThirdAppDownload)
            QbSdk.initX5Environment(this, null);
            QbSdk.preInit(this);
        }
    }

    private void setUpRongIM() {
        // RongIM.init must come first because RongCloudEvent.init builds an object whose
        // constructor registers itself through RongIM.
        RongIM.init(this);
        RongCloudEvent.init(this);
        try {
            //注册系统消息 会根据情况调用
            RongIM.getInstance().registerConversationTemplate(new FriendOrGroupNotificationMessageProvider());
            //注册自定义消息
            RongIM.registerMessageType(CustomizeMessage.class);
            RongIM.getInstance();
            RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setUprActivityLifecycleCallbacks() {  //每个Activity的状态的
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Any RongWebviewActivity is replaced by WebViewActivity with the same "url" extra, and
                // the original activity is finished at once.
                if (activity instanceof RongWebviewActivity) {
                    // getStringExtra gives null when the extra is absent, and that null is passed
                    // on to WebViewActivity unchanged.
                    String url = activity.getIntent().getStringExtra("url");
                    Intent intent = new Intent();
                    intent.setClass(activity, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }
}
