/*
 * Order matters in onCreate: the singleton and the utility library come first because later steps
 * read preferences, and the product address is stored before the network requests are made. The
 * three requests at the end run asynchronously, and each writes its result into storage only on
 * success. Other code reaches the application through getInstance and reads or sets the in-memory
 * third-party key flag.
 */
package com.fenlalor.pcn.base;

import android.support.multidex.MultiDexApplication;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.aliyun.MyMessageIntentService;
import com.fenlalor.pcn.baidufp.APIService;
import com.fenlalor.pcn.baidufp.Config;
import com.fenlalor.pcn.baidufp.OnResultListener;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.getui.GeTuiReceiverIntentService;
import com.fenlalor.pcn.language.MultiLanguageUtil;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.rongyun.RongCloudEvent;
import com.fenlalor.pcn.utils.PcnStepUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.PlatformConfig;

import cn.brisaria.com.uetokensdk.UETokenHelper;

/**
 * Application of the running version: stores the product URL, then starts IM, push, share,
 * language, step counter and UE Token, and downloads the server config, the ads and the face
 * cloud token.
 */
public class MyApplication extends MultiDexApplication {
    private static final String PRODUCT_URL = "http://client2.prod-api.example";
    /**
     * Set at the start of onCreate, so getInstance returns null only before the application object
     * is created.
     */
    private static MyApplication instance;
    /** 第三方应用的 Key 已由服务器验证 */
    private boolean verificationKey;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The utility library needs this call before its SPUtils is used in getBeastUrl and
        // initFaceToken.
        Utils.init(this);
        getBeastUrl();
        MultiLanguageUtil.init(this);
        RongCloudEvent.getInstance(this).initRongIM(this);
        initPush();
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PcnStepUtil.getInstance().init(this);
        UETokenHelper.init(this, "YOUR_UE_APP_ID", AppDataUtils.getChannelName(this), false);
        loadConfig();
        AdUtils.loadAds();
        initFaceToken();
    }

    /**
     * 百度人脸云的 access token，保存在 no_user/baidu_face_sdk_token
     */
    private void initFaceToken() {
        APIService.getInstance().initAccessToken(new OnResultListener<String>() {
            @Override
            public void onResult(String token) {
                // Saved in its own preference file so it survives restarts; on error nothing is
                // written, so any earlier saved token stays.
                SPUtils.getInstance("no_user").put("baidu_face_sdk_token", token);
            }

            @Override
            public void onError(FaceException error) {
            }
        }, Config.apiKey, Config.secretKey);
    }

    /**
     * 产品环境地址：已保存的地址优先，否则使用默认的正式地址
     */
    public static void getBeastUrl() {
        SPUtils sp = SPUtils.getInstance("sp_product_url_other_info");
        // Only a missing or empty address is replaced, so an address saved earlier survives every
        // start.
        if (sp.getString("sp_product_url", "").isEmpty()) {
            sp.put("sp_product_url", PRODUCT_URL);
        }
    }

    private void initPush() {
        PushManager.getInstance().initialize(this);
        // Two push services are started, each with its own service class for incoming messages.
        PushManager.getInstance().registerPushIntentService(this, GeTuiReceiverIntentService.class);
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().setPushIntentService(MyMessageIntentService.class);
        // Registration results are ignored.
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }

    /**
     * 下载服务器配置，保存到 ConfigManager
     */
    private void loadConfig() {
        // An empty argument is sent as the request parameter; on success the response data is
        // serialized again and handed to ConfigManager.
        NetWorkManager.getRequest().getConfig("")
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ConfigManager.getInstance().saveConfigJson(new Gson().toJson(response.getData()));
                    }
                });
    }

    /**
     * 第三方应用的 Key 已通过服务器验证 (ThirdPartyVerify)
     */
    public void inspectKeyLegal() {
        // Marks the key as verified for the rest of the process.
        verificationKey = true;
    }

    public boolean getVerificationKey() {
        return verificationKey;
    }
}
