/*
 * Shows the launch screen, optionally a timed splash ad, and then moves to the guide, the main
 * screen or a deep-link flow. initView first works out how the app was started: a URI in the
 * launch intent is saved to preferences and forwarded to MainActivity, and a plain launcher tap
 * into a running task just finishes. Otherwise loadAd either shows the ad with a countdown driven
 * by mHandler or calls launchActivity at once. The flags isIntoAd and isTimeOut are shared by the
 * countdown, the ad click and onActivityResult, and they decide whether navigation happens when
 * the countdown ends or when the user returns from the ad page.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adunion.AdBean;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.utils.ActivityUtils;
import com.fenlalor.pcn.utils.ClickUtils;
import com.fenlalor.pcn.utils.IntentUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;
import com.fenlalor.pcn.utils.TopDomainUtil;
import com.fenlalor.pcn.utils.Utils;

import io.rong.imkit.RongIM;

public class SplashActivity extends BaseActivity implements CommonCallback, View.OnClickListener {
    /**
     * onActivityResult treats a result as a return from the ad page only when both the request
     * code and the result code equal this value.
     */
    public static final int INTO_AD_CODE = 998;//跳转到广告页面code

    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.bottom_logo)
    TextView bottom_logo;
    @BindView(R.id.container)
    FrameLayout container;


    /**
     * Set to 3 by showPcnAd and lowered by one on each handler tick.
     */
    private int millislnFuture;//倒计时
    private boolean isIntoAd = false;//是否进入广告页面
    /**
     * Set when the countdown reaches zero or the user taps skip. onActivityResult uses it to
     * decide whether coming back from the ad should move on.
     */
    private boolean isTimeOut = false;

    private String nodeid;
    private Uri uri;
    private boolean thirdAppLauncher = false;//第三方应用启动
    private String host = "";
    private String actionType = "";

    private boolean mAdLoadFinish = false;//广告是否加载完毕
    private AdBean mAdBean;
    private String mAdUrl = "";
    private static final String SP_SPLASH = "sp_splash";
    private static final String SPLASH_AD = "SPLASH_AD";


    /**
     * Each message runs one countdown tick: it shows the seconds left, lowers the count, and
     * either posts the next tick one second later or, at zero, marks the timeout. Starting from 3,
     * the label reads 3s, 2s and 1s over three ticks. launchActivity runs on the third tick, about
     * two seconds after the first, unless the ad page is open.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("跳过" + (millislnFuture) + "s");
            millislnFuture--;
            if (millislnFuture == 0) {
                isTimeOut = true;
                //倒计时结束跳转主页，如果当前状态是广告页则不执行跳转动作
                if (!isIntoAd) {
                    launchActivity();
                }
            } else {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        //判断是否通过第三方应用唤起本应用
        if (AppDataUtils.getFlagThird()) {
            // A pending third-party flag is used up here, so the next start is treated normally,
            // and the usual start-up below runs.
            AppDataUtils.saveFlagThird(false);
        } else {
            // When the splash is not the root of its task, the app is already running. A URI is
            // saved under "third_app_uri" in the "no_user" preferences and handed to MainActivity
            // with the third/launcher extras, and the method returns without showing the splash.
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                String action = intent.getAction();
                uri = intent.getData();
                if (uri != null) {

                    //通过第三方应用的启动
                    host = uri.getHost();
                    actionType = uri.getQueryParameter("actionType");
                    SPUtils.getInstance("no_user").put("third_app_uri", uri.toString());
                    IntentUtils.setIntentNormal(this, MainActivity.class, "third", "launcher");
                    return;
                }

                // A launcher tap that lands on a splash that is not task root only brings the
                // existing task forward, so the splash closes without navigating.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }

            }
        }
        ActivityUtils.getInstance().addActivity(this);
        // The URI is read again here because the branch above assigns uri only when the activity
        // is not task root.
        uri = this.getIntent().getData();
        Log.e("fuck", uri == null ? "uri==null " : "uri==" + uri.toString());
        parseConfig();
        //第三方应用通过url启动APP
        if (uri != null) {
            host = uri.getHost();
            actionType = uri.getQueryParameter("actionType");
            SPUtils.getInstance("no_user").put("third_app_uri", uri.toString());
            // thirdAppLauncher makes launchActivity add the third/launcher extras, and a URI start
            // never shows the ad.
            thirdAppLauncher = true;
            launchActivity();
        } else {
            toMainTabActivity();
        }
    }

    private void toMainTabActivity() {
        loadAd();
    }


    /**
     * 加载启动页广告
     */
    private void loadAd() {
        // The ad is shown only when AdUtils returns a non-empty bean whose status is 1. Any other
        // result goes straight to the next screen.
        mAdBean = AdUtils.getAd("P202011160001");
        if (ObjectUtils.isNotEmpty(mAdBean) && mAdBean.getStatus() == 1) {
            showPcnAd(mAdBean);
        } else {
            launchActivity();
        }
    }


    /**
     * When logged in, starts nextActivityClass with actionType. Otherwise it starts NotLoginClass
     * with actionType and intent_type "third-party_app" in a bundle. The splash closes in both
     * cases.
     */
    private void otherAppLauncherPCN(String actionType, Class<?> nextActivityClass, Class<?> NotLoginClass) {
        if (AppDataUtils.hasLogin()) {
            Intent intent = new Intent(this, nextActivityClass);
            intent.putExtra("actionType", actionType);
            this.startActivity(intent);
        } else {
            Intent intent = new Intent(this, NotLoginClass);
            Bundle bundle = new Bundle();
            bundle.putString("actionType", actionType);
            bundle.putString("intent_type", "third-party_app");
            intent.putExtras(bundle);
            this.startActivity(intent);
        }
        finish();
    }

    /**
     * 根据情况跳转对应的界面
     */
    private void launchActivity() {
        // A first launch takes priority, then a URI launch, then the plain main screen. The splash
        // always finishes afterwards, so back does not return to it.
        if (AppDataUtils.isFirstInApp()) {
            IntentUtils.setIntent(this, GuideActivity.class);
        } else if (thirdAppLauncher) {
            IntentUtils.setIntent(this, MainActivity.class, "third", "launcher");
        } else {
            IntentUtils.setIntent(this, MainActivity.class);
        }
        finish();
    }

    public void parseConfig() {
        // The bottom logo is visible only when the config value isstartlogo is 1.
        if (ConfigManager.getInstance().getIntValue("isstartlogo") == 1) {
            bottom_logo.setVisibility(View.VISIBLE);
        } else {
            bottom_logo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 展示PCN启动页广告
     */
    private void showPcnAd(AdBean adBean) {
        // Only the first entry of getCustoms is used, so the bean must carry at least one. Its
        // link is kept for the click handler and the view is recorded with action code 1.
        // mAdLoadFinish then allows clicks on the image, and the first tick is sent at once.
        if (ObjectUtils.isNotEmpty(adBean)) {
            millislnFuture = 3;
            mAdUrl = adBean.getCustoms().get(0).getLink();
            //加载广告图片并开始倒计时
            Glide.with(SplashActivity.this)
                    .load(adBean.getCustoms().get(0).getImage())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.bg_splash_bitmap)
                            .error(R.drawable.bg_splash_bitmap))
                    .into(mImageView);
            AdUtils.actionRecord(adBean.getCustoms().get(0).getAdNo(), 1);
            mAdLoadFinish = true;
            mHandler.sendEmptyMessage(0);
        } else {
            launchActivity();
        }
    }

    @Override
    public void onSuccess(Object data, String message, int code) {
        // data is cast to UserInfo, so this callback expects a UserInfo. The splash finishes right
        // after starting the connection, without waiting for the callback that opens the private
        // chat.
        final UserInfo mUserInfo = (UserInfo) data;
        PBelieveHelper.connectRongCloud(this, true, new CommonCallback() {
            @Override
            public void onSuccess(Object data, String message, int code) {
                RongIM.getInstance().startPrivateChat(SplashActivity.this, nodeid + "", mUserInfo.getNodename());
            }

            @Override
            public void onFailure(String message, int code) {
                ToastUtils.showShort(message);
            }
        });
        finish();
    }

    @Override
    public void onFailure(String message, int code) {
        ToastUtils.showShort(message);
    }


    @Override
    @OnClick({R.id.image, R.id.tv_count})
    public void onClick(View view) {
        // A click that ClickUtils reports as a fast repeat on the same id is ignored.
        if (ClickUtils.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.image:
                //广告
                if (!mAdLoadFinish) {
                    return;
                }
                // The click is recorded with action code 2, where showPcnAd records 1 for the
                // view.
                AdUtils.actionRecord(mAdBean.getCustoms().get(0).getAdNo(), 2);
                if (ObjectUtils.isNotEmpty(mAdUrl)) {
                    // Links on the listed hosts or on the product URL's top domain go through
                    // Utils.getDynamicUrl, and other links open unchanged. Both branches set
                    // isIntoAd before opening the page, so a countdown that ends meanwhile does
                    // not navigate.
                    if (mAdUrl.contains("alpha.example") || mAdUrl.contains("beta.example") || mAdUrl.contains("gamma.example") || mAdUrl.contains(TopDomainUtil.getInstance().getTopDomain(AppDataUtils.getProductUrl()))) {
                        //自有域名使用动态链接打开
                        isIntoAd = true;
                        WebViewActivity.actionStartForResult(this, Utils.getDynamicUrl(mAdUrl));
                    } else {
                        //第三方的网页链接不处理
                        isIntoAd = true;
                        WebViewActivity.actionStartForResult(this, mAdUrl);
                    }
                }
                break;
            case R.id.tv_count:
                // Skipping removes pending ticks before navigating, so the countdown cannot call
                // launchActivity a second time.
                isTimeOut = true;
                mHandler.removeCallbacksAndMessages(null);
                launchActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the ad moves on only if the countdown has already ended. Otherwise
        // isIntoAd is cleared so the remaining ticks navigate when they reach zero.
        if (requestCode == INTO_AD_CODE && resultCode == INTO_AD_CODE) {
            if (isTimeOut) {
                launchActivity();
            } else {
                isIntoAd = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops any tick from touching views or launching a screen after
        // the activity is destroyed.
        if (null != mHandler)
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The splash uses no MVP presenter, model or view, so each of the three factories returns
     * null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
