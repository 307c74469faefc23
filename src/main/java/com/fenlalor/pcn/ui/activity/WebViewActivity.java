/*
 * Shows a web page inside the app and links it to native features such as payment, sharing,
 * scanning, location, step counts and face checks. onAcceptData reads the URL and flags from the
 * Intent extras and adjusts the URL. initView picks a plain toolbar or the CAS toolbar with its
 * dialogs. configwebView then sets up the WebView, registers three JavaScript interface objects
 * and loads the page. Pages ask for native actions by calling jsTunedupNativeWithTypeParamSign
 * with a numeric type, and native code answers by loading javascript: URLs that call named page
 * functions. Each page start recomputes the volatile mNativeAllowed flag, and the bridge methods
 * defined here and the common-params prompt check it first.
 */
package com.fenlalor.pcn.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brisaria.com.uetokensdk.GetUEPayInfoListener;
import cn.brisaria.com.uetokensdk.UETokenHelper;
import cn.teahcourse.baseutil.GetPathFromUri4kitkat;

import com.amap.api.location.AMapLocation;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.identification.ConnectListener;
import com.fenlalor.identification.IdentifyUtils;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adunion.AdBean;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.baidufp.FaceDetectExpActivity;
import com.fenlalor.pcn.baidufp.FaceDetectionEvent;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.KefuBean;
import com.fenlalor.pcn.entity.PayModeBean;
import com.fenlalor.pcn.event.WebEvent;
import com.fenlalor.pcn.home.Constants;
import com.fenlalor.pcn.language.MultiLanguageUtil;
import com.fenlalor.pcn.listener.LocationListener;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.HomeModel;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.rongyun.KefuUtils;
import com.fenlalor.pcn.utils.BaiduFaceUtils;
import com.fenlalor.pcn.utils.IntentUtils;
import com.fenlalor.pcn.utils.JSRelatedUtils;
import com.fenlalor.pcn.utils.LocationUtils;
import com.fenlalor.pcn.utils.MapUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;
import com.fenlalor.pcn.utils.PayModePopWindowUtils;
import com.fenlalor.pcn.utils.PcnStepUtil;
import com.fenlalor.pcn.utils.PickPhotoUtil;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.utils.WXAuthUtil;
import com.fenlalor.pcn.utils.WebViewUrlShareUtils;
import com.fenlalor.pcn.utils.WeiXinPicCompressionUtils;
import com.fenlalor.pcn.verify.PayAnomalyPop;
import com.fenlalor.pcn.verify.PayVerifyListener;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.view.dialog.SingleButtonDialog;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.fenlalor.pcn.view.popwindow.CASAuthPop;
import com.fenlalor.pcn.view.popwindow.CASAuthStatePop;
import com.fenlalor.pcn.webInteraction.PCNCASWebInteration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.today.step.lib.ISportStepInterface;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the CommonCallback for the HomeModel bind-then-create chain handled in onSuccess. The
 * two GetUEPayInfoListener methods have empty bodies; pay status from the other app comes back
 * through onNewIntent instead.
 */
public class WebViewActivity extends BaseActivity implements GetUEPayInfoListener, CommonCallback {
    /**
     * Request code handled only in the RESULT_OK switch of onActivityResult, where it opens
     * AuthenticationActivity and returns before any other handling.
     */
    public static final int REQUEST_AUTH_LOGIN = 1100;
    /**
     * Request code whose "payResult" extra is passed to the page's casPayCompletion through
     * evaluateJavascript rather than loadUrl.
     */
    public static final int REQUEST_CAS_PAY = 1101;
    public static final String URL = "url";
    /**
     * When this extra is true, onAcceptData calls setResult(SplashActivity.INTO_AD_CODE) at once,
     * so the caller gets that code unless a later setResult(998) from the back or close button
     * replaces it.
     */
    public static final String REQUEST_FOR_RESULT = "result";//是否返回刷新
    /**
     * Read by onAcceptData with a default of true, so a missing extra still appends the language
     * parameter to links on the app's own site.
     */
    public static final String URL_SUFFIX_ADD = "url_suffix_add";
    private boolean mSuffixAdd = true;
    /**
     * Set by bridge type 1027 from the decoded pay data and sent as the second argument of
     * nativePayCompletion. It keeps its old value when the nested BusinessType is empty.
     */
    String mBusinessType;
    /**
     * Read only in initView on the plain (non-CAS) path. When true, the share icon is shown and
     * mWebViewUrlShareUtils is created for it.
     */
    public static final String TO_SHARE_MARK = "to_share_mark";//是否要显示分享按钮

    /**
     * Any non-empty value under this key switches initView to CAS mode. An absent or empty value
     * gives the plain toolbar.
     */
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_TYPE_CAS = "intent_type_cas";
    public static final String INTENT_CAS = "casBean";
    /**
     * Key for the CAS app id. onAcceptData reads the same literal "casId", so the two must stay
     * equal.
     */
    public static final String INTENT_CAS_ID = "casId";

    /**
     * Used both as the request code when bridge type 1022 opens LoginActivity and as the result
     * code that onActivityResult expects back before calling nativeLoginCompletion.
     */
    public static final int TO_SPLASH_AD_LOGIN_CODE = 345;
    private final String TAG = "webActivity";
    /**
     * The page address after onAcceptData has processed it. It is also the host reference for
     * mNativeAllowed and the link shared by the toolbar share icon.
     */
    private String url;
    /** 页面在打开的站点或本应用的站点上时才能调用原生接口 */
    private volatile boolean mNativeAllowed = true;
    /**
     * The WebView's own callbacks and the JavaScript bridge read and write shared fields such as
     * mNativeAllowed, url and mJumpBrowserUrl.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.adContainer)
    FrameLayout mAdContainer;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.base_web_progress_bar)
    ProgressBar baseWebProgressBar;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_common_close)
    ImageView mIvCommonClose;
    @BindView(R.id.view_split)
    View mViewSplit;
    @BindView(R.id.tv_state_bar)
    TextView mTvStateBar;
    @BindView(R.id.rl_top)
    RelativeLayout mRLTop;
    @BindView(R.id.iv_appoint_share)
    ImageView iv_appoint_share;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    /**
     * Created in initView. It serves the permission requests for the file chooser, QR scan, face
     * check and image saving.
     */
    private RxPermissions mRxPermissions;
    private PickPhotoUtil pickPhotoUtil;
    private final static int FINISH_ACTIVITY = 0;
    /**
     * Single-Uri upload callback consumed for REQUEST_UPLOAD_FILE_CODE in onActivityResult and
     * cleared after each answer.
     */
    private ValueCallback<Uri> mUploadFile;
    private final static int REQUEST_UPLOAD_FILE_CODE = 2;
    private final static int REQUEST_REFRESH_UP_CODE = 3;
    /**
     * Read from the "casId" extra with a default of 0. addFwfHis uses it as the node id when there
     * is no CASDesktopBean, and it is passed to PCNCASWebInteration.
     */
    private int mCasAppId;
    private CASDesktopBean mCASDesktopBean;
    /**
     * Saved by bridge type 1028. shouldOverrideUrlLoading opens it as a fallback when a non-http
     * link finds no app to handle it.
     */
    private String mJumpBrowserUrl;
    /**
     * Default share title. onPageFinished replaces it with the title of each page that finishes
     * loading.
     */
    private String mShareTitle = "分享链接";
    /**
     * Passed unchanged as the "appid" extra when bridge type 1004 opens FactoryActivity.
     */
    private String appid;
    /**
     * Raw INTENT_TYPE extra. Empty or null means plain mode, and anything else means CAS mode in
     * initView.
     */
    private String type;
    private CASAuthPop mCASAuthPop;
    private CASAuthStatePop mCASAuthStatePop;
    private SingleButtonDialog singleButtonDialog;
    /**
     * Delay of 10 000 ms between step-count polls made by mHandler.
     */
    private long TIME_INTERVAL_REFRESH = 10 * 1000;
    /**
     * The only message code that mHandler acts on. Each time it is handled, the message is re-sent
     * with a delay, which forms the polling loop.
     */
    private static final int REFRESH_STEP_WHAT = 0;//刷新步数的handler
    /**
     * App id taken from bridge type 1021. onSuccess reuses it for createCas and for the WebEvent
     * 2000 payload, so it must not change while that chain runs.
     */
    private int mAppid = 0;
    private ISportStepInterface iSportStepInterface;
    /**
     * Last step count sent to the page. mHandler compares new readings against it so the page is
     * only called when the count changes.
     */
    private int mStepSum;
    /**
     * Push client id read from preferences by bridge type 1011 and sent along with every step
     * count.
     */
    private String gtClientid;//个推id
    /**
     * Set only in the CAS branch of initView. It lets onProgressChanged show the disclaimer
     * dialog.
     */
    private boolean fromCas = false;
    /**
     * Cleared when the disclaimer is confirmed, so later pages that reach 100% progress do not
     * show it again.
     */
    private boolean casDeclareShow = true;
    /**
     * Passes the caller's bundle through unchanged. It should hold the URL key, because
     * onAcceptData reads the extras without a null check.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the page for a result using SplashActivity.INTO_AD_CODE as the request code, and
     * flags REQUEST_FOR_RESULT so the same code is set as the result.
     */
    public static void actionStartForResult(AppCompatActivity context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(REQUEST_FOR_RESULT, true);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, SplashActivity.INTO_AD_CODE);
    }

    /**
     * urlSuffixAdd 本站链接是否拼接语言参数
     */
    public static void actionStart(Context context, String url, boolean urlSuffixAdd) {
        // When urlSuffixAdd is false, onAcceptData leaves links on the app's own site without the
        // lang parameter.
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(URL_SUFFIX_ADD, urlSuffixAdd);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy. The two @Subscribe handlers below receive
        // face-check and web events while the activity is alive.
        EventBus.getDefault().register(this);
        // Fills url, type, mCasAppId and mCASDesktopBean, which initView and configwebView read
        // later.
        onAcceptData(getIntent());
        LogUtils.dTag("webActivity", "url = " + url);
    }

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
    public void initView() {
        // Dark status-bar icons suit the light toolbar background.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Sizes the placeholder TextView to the status bar height so the toolbar sits just below
        // the system bar. Bridge type 1017 adds this height to the toolbar's height.
        ViewGroup.LayoutParams layoutParams = mTvStateBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = BarUtils.getStatusBarHeight();
        mTvStateBar.setLayoutParams(layoutParams);
        // Its dialog and the static callbacks in PickPhotoUtil connect the file chooser to
        // onActivityResult.
        pickPhotoUtil = new PickPhotoUtil(this);
        mRxPermissions = new RxPermissions(this);
        // The plain page gets a single close icon, while the CAS page gets the right-hand group
        // with the more menu.
        if (TextUtils.isEmpty(type))  {
            mIvCommonClose.setVisibility(View.VISIBLE);
            mLlRight.setVisibility(View.GONE);
            // getExtras() is assumed non-null here, as it is in onAcceptData.
            boolean isAplhaHasShare = getIntent().getExtras().getBoolean(TO_SHARE_MARK, false);
            if (isAplhaHasShare) {
                iv_appoint_share.setVisibility(View.VISIBLE);
                // The share helper exists only when the share icon is visible, and the
                // iv_appoint_share click uses it.
                mWebViewUrlShareUtils = new WebViewUrlShareUtils();
                mWebViewUrlShareUtils.setmUMShareListener(mUMShareListener);
            }
        } else {
            mIvCommonClose.setVisibility(View.GONE);
            mLlRight.setVisibility(View.VISIBLE);
            mLlRight.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_webview_more_white));
            //cas
            fromCas = true;
            // Records the visit on the server and then builds the CAS consent sheet, the explainer
            // sheet and the disclaimer dialog. The disclaimer appears later, when the page reaches
            // 100% progress.
            addFwfHis();
            initCasAuthPop();
            initCasAuthStatePop();
            initCasStateDialog();
        }
        // Matches the 0–100 progress values delivered to onProgressChanged.
        baseWebProgressBar.setMax(100);
        // Runs last because it loads the URL, and the WebView clients and interfaces must already
        // be attached.
        configwebView();
    }

    /**
     * Builds the bottom consent sheet. It cannot be cancelled by touching outside or pressing
     * back, so the user has to agree, refuse or read more.
     */
    private void initCasAuthPop() {
        mCASAuthPop = new CASAuthPop();
        mCASAuthPop.setShowBottom(true);
        mCASAuthPop.setMargin(0);
        mCASAuthPop.setOutCancel(false);
        mCASAuthPop.setCancelable(false);
        mCASAuthPop.setSize(SizeUtils.px2dp(ScreenUtils.getScreenWidth()), 0);
        mCASAuthPop.setListener(new CASAuthPop.OnCasAuthBtnClickListener() {
            @Override
            public void onClickQuestion() {
                // Opens the explainer sheet on top of the consent sheet, which stays shown
                // underneath.
                mCASAuthStatePop.show(getSupportFragmentManager());
            }

            @Override
            public void onClickRefuse() {
                // Refusing closes the whole page, so the CAS content is not used without consent.
                finish();
            }

            @Override
            public void onClickAgree() {
                // Stores consent in a JSON map keyed by the CAS title with the value true. Two
                // entries with the same title therefore share one consent.
                JSONObject casAuthData = AppDataUtils.getCasAuthData();
                try {
                    casAuthData.put(mCASDesktopBean.getTitle(), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppDataUtils.putCasAuthData(casAuthData);
                mCASAuthPop.dismiss();

            }

            @Override
            public void onClickProtocol() {
                // The protocol URL comes from the ConfigManager value stored under
                // "hhlcasprotocol".
                CommonWebActivity.actionStart(WebViewActivity.this, ConfigManager.getInstance().getStringValue("hhlcasprotocol"));
            }

            @Override
            public void onClickAntiFraudProtocol() {
                CommonWebActivity.actionStart(WebViewActivity.this, ConfigManager.getInstance().getAntiFraudProtocol());
            }
        });
        mCASAuthPop.setCasInfo(mCASDesktopBean);
    }

    /**
     * Builds the explainer sheet opened from the consent sheet's question link. Back only
     * dismisses it, and complaint opens FeedBackActivity.
     */
    private void initCasAuthStatePop() {
        mCASAuthStatePop = new CASAuthStatePop();
        mCASAuthStatePop.setShowBottom(true);
        mCASAuthStatePop.setMargin(0);
        mCASAuthStatePop.setOutCancel(false);
        mCASAuthStatePop.setCancelable(false);
        mCASAuthStatePop.setSize(SizeUtils.px2dp(ScreenUtils.getScreenWidth()), 0);
        mCASAuthStatePop.setListener(new CASAuthStatePop.OnCasAuthStateClickListener() {
            @Override
            public void onClickBack() {
                mCASAuthStatePop.dismiss();
            }

            @Override
            public void onClickComplaint() {
                IntentUtils.setIntent(WebViewActivity.this, FeedBackActivity.class);
            }
        });
    }

    private void initCasStateDialog() {
        // Without a CASDesktopBean the dialog stays null, so onProgressChanged never shows a
        // disclaimer for this page.
        if (ObjectUtils.isNotEmpty(mCASDesktopBean)) {
            String company = mCASDesktopBean.getCompany();
            // Uses "--" when the company is empty so the sentence still reads complete.
            if (ObjectUtils.isEmpty(company)) company = "--";
            singleButtonDialog = new SingleButtonDialog.Builder()
                    .setConfirmText("我知道了")
                    .setTitle("免责声明")
                    .setContent(getClickableSpan(company))
                    .setContentMovementMethod(LinkMovementMethod.getInstance())
                    .setDialogConfirmClickListener(new SingleButtonDialog.DialogConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming marks the disclaimer as shown, then opens the consent
                            // sheet only if this CAS title has no stored consent yet. A user who
                            // agreed before goes straight to the page.
                            casDeclareShow = false;
                            JSONObject casAuthData = AppDataUtils.getCasAuthData();
                            boolean b = casAuthData.has(mCASDesktopBean.getTitle());
                            if (!b)
                                mCASAuthPop.show(getSupportFragmentManager());
                        }
                    })
                    .build(this);
            singleButtonDialog.setCanceledOnTouchOutside(false);
            singleButtonDialog.setCancelable(false);
        }
    }

    /**
     * Builds the disclaimer text and styles only its last part as a red, underlined, tappable link
     * to the anti-fraud protocol.
     */
    private SpannableString getClickableSpan(String company) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonWebActivity.actionStart(WebViewActivity.this, ConfigManager.getInstance().getAntiFraudProtocol());
            }
        };
        String line1 = "本服务由" + company + "提供。相关服务和责任将由该第三方承担。如果有问题请咨询该公司客服。\n\n";
        String line2 = "请仔细阅读";
        String line3 = " 《反欺诈协议》";
        String s = line1 + line2 + line3;
        SpannableString spannableString = new SpannableString(s);
        int len1 = line1.length();
        // The link range starts after line1 and line2. For a line1 of length L, line2 has 5
        // characters and line3 has 8, so the range is [L+5, L+13), including line3's leading
        // space.
        int len2 = len1 + line2.length();
        // Clickable leaves the paint untouched, so the red colour and underline come only from the
        // two spans that follow.
        spannableString.setSpan(new Clickable(listener), len2, len2 + line3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3434")), len2, len2 + line3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), len2, len2 + line3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView and unregisters from EventBus. It closes the identify connection if
        // bridge type 1036 opened one, and removes the pending step message so the 10-second
        // polling stops.
        super.onDestroy();
        mWebView.destroy();
        EventBus.getDefault().unregister(this);
        if (IdentifyUtils.getInstance().isConn()) {
            IdentifyUtils.getInstance().disConnect();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shared by the first launch and by onNewIntent. The Intent must carry extras, since
     * getExtras() is used without a null check.
     */
    private void onAcceptData(Intent intent) {
        Bundle bundle = intent.getExtras();
        url = bundle.getString(URL, "");
        mCasAppId = bundle.getInt("casId", 0);
        mSuffixAdd = bundle.getBoolean(URL_SUFFIX_ADD, true);
        type = bundle.getString(INTENT_TYPE);
        // Sets the result at once, so it stands even if the page is closed by the system back key.
        if (bundle.getBoolean(REQUEST_FOR_RESULT, false)) {
            setResult(SplashActivity.INTO_AD_CODE);
        }
        mCASDesktopBean = bundle.getParcelable(INTENT_CAS);
        if (!ObjectUtils.isEmpty(url)) {
            // Spaces are percent-encoded so they do not break the URL passed to loadUrl.
            url = url.replaceAll(" ", "%20");
            // Adds the language only to the app's own links when allowed. It checks for the
            // substring "lang" anywhere in the URL. For example, base/page?id=3 becomes
            // base/page?id=3&lang=X, and base/page becomes base/page?lang=X.
            if (url.contains(AppDataUtils.getBaseUrl()) && mSuffixAdd) {
                String language = MultiLanguageUtil.getInstance().getParams();
                if (!url.contains("lang")) {
                    if (url.contains("?")) url += "&lang=" + language;
                    else url += "?lang=" + language;
                }
            }
        }
    }

    /**
     * Sets up zoom, caching and storage, attaches the page and UI clients, registers the three
     * JavaScript interface objects, and only then loads url and syncs cookies.
     */
    private void configwebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置网页自适应屏幕大小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置缩放工具
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowContentAccess(true);
        // File URLs may be loaded, but they may not read other file or cross-origin content.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);//打开DOM存储
        // JavaScript must be enabled for the bridge objects and the javascript: callbacks used
        // throughout this class.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data live in directories private to the app, created on
        // demand by getDir.
        String appCacheDir = this.getDir("appcache", Context.MODE_PRIVATE).getPath();
        String databaseDir = this.getDir("databases", Context.MODE_PRIVATE).getPath();
        String geolocationDir = this.getDir("geolocation", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setDatabasePath(databaseDir);
        webSettings.setGeolocationDatabasePath(geolocationDir);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mNativeAllowed = s.startsWith(AppDataUtils.getBaseUrl()) || TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(url).getHost());
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (webView != null) {
                    mTvTitle.setText(webView.getTitle());
                    mShareTitle = webView.getTitle();
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        if (ObjectUtils.isNotEmpty(mJumpBrowserUrl)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mJumpBrowserUrl));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                    return true;
                } else {
                    // http(s) links on one fixed download path are opened outside the app.
                    // Returning false for the rest lets the WebView load them itself.
                    if (url.contains("http://m.downloads.example/down/")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else {
                        return false;
                    }

                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView param1WebView, String param1String) {
                super.onReceivedTitle(param1WebView, param1String);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (i == 100) {
                    baseWebProgressBar.setVisibility(View.GONE);
                    if (fromCas && singleButtonDialog != null && !singleButtonDialog.isShowing() && casDeclareShow) {
                        singleButtonDialog.show();
                    }
                } else {
                    baseWebProgressBar.setVisibility(View.VISIBLE);
                    baseWebProgressBar.setProgress(i);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String paramString1,
                                     String paramString2, final JsResult result) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(WebViewActivity.this).setMessage(paramString2).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface paramAnonymous2DialogInterface,
                                                int paramAnonymous2Int) {
                                result.confirm();
                            }
                        });
                localBuilder.setCancelable(true);
                localBuilder.show();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                PickPhotoUtil.mFilePathCallback = filePathCallback;
                mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(b -> {
                            // With permissions granted, the pick dialog offers camera or gallery,
                            // and its results arrive in onActivityResult. Without them the page
                            // receives null at once.
                            if (b) {
                                pickPhotoUtil.promptDialog();
                            } else {
                                filePathCallback.onReceiveValue(null);
                                // Clears the static field only if it still holds this call's
                                // callback, so a newer chooser request is not cancelled.
                                if (PickPhotoUtil.mFilePathCallback == filePathCallback) {
                                    PickPhotoUtil.mFilePathCallback = null;
                                }
                            }
                        }, this::onFileChooserError);

                Log.d("webActivity", "onShowFileChooser2: 被调用几次？");
                return true;
            }

            private void onFileChooserError(Throwable throwable) throws Exception {
                LogUtils.eTag("webActivity", throwable.getMessage());
            }

            /**  给H5调用的交互状态监听 */
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Only a prompt whose message equals the fixed value is answered here. It returns
                // the common params when native access is allowed and an empty string otherwise.
                // Any other prompt gets the default handling.
                if (message.equals("6666")) {
                    result.confirm(mNativeAllowed ? AppDataUtils.getCommonParams("") : "");
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }


        });
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        // 注册Js接口
         mWebView.addJavascriptInterface(new PCNCASWebInteration(WebViewActivity.this, mWebView, mCasAppId) {
             @Override
             @JavascriptInterface
             public void jsTunedupNativeWithTypeParamSign(String json) {
                 if (mNativeAllowed) super.jsTunedupNativeWithTypeParamSign(json);
             }
         }, "PCNCASWebInteration");
         // The other two interface objects check mNativeAllowed themselves at the start of each
         // exposed method.
         mWebView.addJavascriptInterface(new PCNWebInteration(), "PCNWebInteration");
         mWebView.addJavascriptInterface(new YGWebInteration(), "YGWebInteration");
        // Loaded after the clients and interfaces are attached so the first page already has them.
        mWebView.loadUrl(url);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();//同步cookie到各个WebView
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.e("webActivity", "requestCode==" + requestCode + "  resultCode=" + resultCode);
        // A selected file is returned as one Uri. A successful result with no data leaves the
        // callback pending.
        if (requestCode == REQUEST_UPLOAD_FILE_CODE && resultCode == RESULT_OK) {
            //文件类型选择Activity回调
            if (null == mUploadFile) {
                return;
            }
            Uri result = data == null ? null : data.getData();
            if (result != null) {
                mUploadFile.onReceiveValue(result);
                mUploadFile = null;
            }
        } else if (requestCode == REQUEST_UPLOAD_FILE_CODE && resultCode == RESULT_CANCELED) {
            //取消上传文件
            mUploadFile.onReceiveValue(null);
            mUploadFile = null;
        } else if (requestCode == TO_SPLASH_AD_LOGIN_CODE && resultCode == TO_SPLASH_AD_LOGIN_CODE) {
            //启动页广告图登录回调
            String call = String.format("javascript:nativeLoginCompletion('%s')", AppDataUtils.getNodeId() + "");
            mWebView.loadUrl(call);
        } else if (requestCode == 1008 && resultCode == RESULT_OK) {
            //二维码扫描回调
            String call = String.format("javascript:callBackScanResult('%s')", jsText(data.getStringExtra("qr_scan_result")));
            mWebView.loadUrl(call);
        } else if (requestCode == REQUEST_REFRESH_UP_CODE && resultCode == RESULT_OK) {
            //更换邀请码回调
            String call = String.format("javascript:callBackUpgradeUpCode()");
            mWebView.loadUrl(call);
        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            //Pingxx回调
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
            String msg = "";
            // A successful payment only shows a toast. Every other result also calls
            // ygCASPingPayCompletion with the raw result and error message.
            if ("success".equals(result)) {
                msg = getResources().getString(R.string.payment_success);
            } else {
                if ("fail".equals(result))
                    msg = getResources().getString(R.string.payment_fail);
                else if ("cancel".equals(result))
                    msg = getResources().getString(R.string.payment_cancel);
                else if ("invalid".equals(result))
                    msg = getResources().getString(R.string.payment_invalid);
                else if ("unknown".equals(result))
                    msg = getResources().getString(R.string.payment_unknown);
                else
                    msg = getResources().getString(R.string.payment_exception);
                // Adds the SDK's error and extra messages to the toast text, for example "<fail
                // text>：<error>,<extra>".
                msg += "：" + errorMsg + "," + extraMsg;
                String call = String.format("javascript:ygCASPingPayCompletion('%s','%s')", result, errorMsg);
                mWebView.loadUrl(call);
            }
            ToastUtils.showShort(msg);
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AUTH_LOGIN: {
                    startActivity(new Intent(this, AuthenticationActivity.class));
                    return;
                }
                case REQUEST_CAS_PAY: {//CAS支付结果回调
                    String payResult = data.getStringExtra("payResult");
                    Log.e("webActivity", "onActivityResult: " + payResult);
                    String call = String.format("javascript:casPayCompletion('%s')", payResult);
                    // evaluateJavascript hands the page function's return value to the callback,
                    // which only logs it.
                    mWebView.evaluateJavascript(call, s -> LogUtils.e("onReceiveValue: " + s));
                    return;
                }
                // Camera and gallery results go to the helpers that answer PickPhotoUtil's static
                // callbacks. For 275, with a successful result, any pending callback receives
                // null.
                case 272:
                    takePhotoResult(resultCode);
                    break;
                case 273:
                case 274:
                    pickPhotoResult(resultCode, data);
                    break;
                case 275:
                    cancelFilePathCallback();
                    return;
                default:
                    break;

            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 272:
                    takePhotoResult(resultCode);
                    break;
                case 273:
                case 274:
                    pickPhotoResult(resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pickPhotoUtil != null) pickPhotoUtil.dismissDialog();
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 截取webView快照(webView加载的整个内容的大小,而不是当前显示画面)
     */
    public static Bitmap screenShot(WebView webView) {
        Picture snapShot = webView.capturePicture();
        Bitmap bitmap = Bitmap.createBitmap(snapShot.getWidth(),
                snapShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        snapShot.draw(canvas);
        return bitmap;
    }

    /**
     * Answers whichever static callback is set, checking the Uri[] variant first. On success it
     * returns PickPhotoUtil.photoPath as a file Uri and leaves the field set. On cancel it sends
     * null and clears the field.
     */
    private void takePhotoResult(int resultCode) {
        Uri result = null;
        if (PickPhotoUtil.mFilePathCallback != null) {
            if (resultCode == RESULT_OK) {
                String photoPath = PickPhotoUtil.photoPath;
                result = Uri.fromFile(new File(photoPath));
                PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback = null;
            }
        } else if (PickPhotoUtil.mFilePathCallback4 != null) {
            if (resultCode == RESULT_OK) {
                String photoPath = PickPhotoUtil.photoPath;
                result = Uri.fromFile(new File(photoPath));
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(result);
            } else {
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback4 = null;
            }
        }
    }

    /**
     * Turns the gallery's content Uri into a file path with GetPathFromUri4kitkat and returns it
     * as a file Uri. Only the Uri[] variant also stores the path in PickPhotoUtil.photoPath.
     */
    private void pickPhotoResult(int resultCode, Intent data) {
        Uri result = null;
        if (PickPhotoUtil.mFilePathCallback != null) {
            result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                String path = GetPathFromUri4kitkat.getPath(this, result);
                Uri uri = Uri.fromFile(new File(path));
                PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{uri});
                PickPhotoUtil.photoPath = path;
            } else {
                PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback = null;
            }
        } else if (PickPhotoUtil.mFilePathCallback4 != null) {
            result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                String path = GetPathFromUri4kitkat.getPath(this, result);
                Uri uri = Uri.fromFile(new File(path));
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
            } else {
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback4 = null;
            }
        }
    }

    /**
     * Sends null to the pending callback. This method checks the single-Uri variant first, the
     * reverse of the two result helpers above.
     */
    private void cancelFilePathCallback() {
        if (PickPhotoUtil.mFilePathCallback4 != null) {
            PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
            PickPhotoUtil.mFilePathCallback4 = null;
        } else if (PickPhotoUtil.mFilePathCallback != null) {
            PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
            PickPhotoUtil.mFilePathCallback = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.iv_more, R.id.iv_common_close, R.id.iv_appoint_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    setResult(998);
                    finish();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_common_close:
                setResult(998);
                finish();
                break;
            case R.id.iv_more:
                // Sends the CAS bean to the page as JSON. Gson writes "null" when there is no
                // bean.
                String call = String.format("javascript:nativeNaviMoreClick('%s')", new Gson().toJson(mCASDesktopBean));
                mWebView.loadUrl(call);
                break;
            case R.id.iv_appoint_share:
                mWebViewUrlShareUtils.show(this, url, mShareTitle);
                break;
        }
    }


    /**
     * Reports a visit for this CAS node, using the bean id if there is a bean and mCasAppId
     * otherwise. For example, bean id 12 sends "12", and no bean with casId 0 sends "0". The reply
     * is only logged.
     */
    private void addFwfHis() {
        String nodeId = "";
        if (mCASDesktopBean != null) {
            nodeId = nodeId + mCASDesktopBean.getId() + "";
        } else {
            nodeId = nodeId + mCasAppId + "";
        }

        NetWorkManager.getRequest().addFwfHis(nodeId + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Log.e("mm", GsonUtils.toJson(baseResponse));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("mm", e.getMessage());
                    }
                });
    }

    @Override
    public void onSuccess(Object data, String msg, int model) {

        switch (model) {
            case Constants.BINDCAS:
                HomeModel homeModel = new HomeModel();
                homeModel.createCas(this, mAppid + "", true, this);
                break;
            case Constants.CREATECAS:
                ToastUtils.showShort(msg);
                // This activity's own WebEvent handler has no case for type 2000.
                EventBus.getDefault().post(new WebEvent(2000, mAppid + ""));
                break;
        }
    }

    @Override
    public void onFailure(String msg, int model) {
        ToastUtils.showShort(msg);
    }

    /**
     * Lets a plain View.OnClickListener serve as a ClickableSpan. It overrides updateDrawState
     * with an empty body, so the span adds no link colour or underline of its own.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            this.mListener = l;
        }

        /**
         * 常规操作是直接覆盖这个方法，当点击后会调用
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 可以更新文本画笔的状态
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Sends the pay credential back to the page with the business type, device unique id, pay
     * mode, device model and common params built for datestr. Callers use mode 0 for a typed
     * password, 2 for fingerprint and 3 for the anomaly pop.
     */
    private void payCompletion(String pwd, int payMode, String datestr) {
        String uniqueId = UniqueUtil.getInstance().getUniqueID();

        String call = String.format("javascript:nativePayCompletion('%s','%s','%s','%s','%s','%s')",
                pwd, mBusinessType, uniqueId, payMode, DeviceUtils.getModel(), AppDataUtils.getCommonParams(datestr));
        mWebView.loadUrl(call);
    }

    /**
     * Asks for camera and storage permission and then opens the scanner with isToWeb. The scan
     * comes back under request code 1008 and goes to callBackScanResult. A denial does nothing,
     * and an error shows the camera permission toast.
     */
    private void startQrCode() {
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(this, QrcodeScanActivity.class);
                        intent.putExtra("isToWeb", true);
                        startActivityForResult(intent, 1008);
                    }
                }, throwable -> {
                    ToastUtils.showShort(getString(R.string.permission_camera));
                });
    }

    /**
     * The argument is base64, then URL-encoded, then JSON. Types 1–5 pick specific password
     * dialogs, and any other type shows the pay-password error dialog. Any decoding or parsing
     * failure is printed and no dialog appears.
     */
    private void showPwdDialog(String json) {
        try {
            json = new String(EncodeUtils.base64Decode(json.getBytes()));
            json = URLDecoder.decode(json, "utf-8");
            JSONObject jsonObject = new JSONObject(json);
            // This local type hides the activity's type field inside this method.
            int type = jsonObject.getInt("type");
            if (type == 1) {
                DialogFactory.getInstance().createLoginPwdWeakDialog(this, getString(R.string.verify_dialog_loginPwd_weak_leftText), null, new VerifyCommonDialog.DialogRightClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        SecurityCenterActivity.actionStart(WebViewActivity.this, 1, true);
                    }
                });
            } else if (type == 2) {
                // Builds the lock time text from two strings. For example, hourlock "1" and
                // minutelock "30" give "1小时30分".
                String hourlock = jsonObject.getString("hourlock") + "小时" + jsonObject.getString("minutelock") + "分";
                DialogFactory.getInstance().createLoginPwdLockDialog(this, hourlock, null);
            } else if (type == 3) {
                String message = jsonObject.getString("message");
                DialogFactory.getInstance().createWebLoginPwdErrorDialog(this, message, null, new VerifyCommonDialog.DialogRightClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        IntentUtils.setIntent(WebViewActivity.this, ForgetLoginPwdActivity.class);
                    }
                });
            } else if (type == 4) {
                DialogFactory.getInstance().createPayPwdWeakDialog(this, null, new VerifyCommonDialog.DialogRightClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        SecurityCenterActivity.actionStart(WebViewActivity.this, 3, true);
                    }
                });
            } else if (type == 5) {
                String hourlock = jsonObject.getString("hourlock") + "小时" + jsonObject.getString("minutelock") + "分";
                DialogFactory.getInstance().createPayPwdLockDialog(this, hourlock, null);
            } else {
                String message = jsonObject.getString("message");
                DialogFactory.getInstance().createWebPayPwdErrorDialog(this, message, null, new VerifyCommonDialog.DialogRightClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        SecurityCenterActivity.actionStart(WebViewActivity.this, 4, true);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same permission-then-launch pattern as startQrCode, opening face detection in login mode.
     */
    private void faceLogin() {
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(this, FaceDetectExpActivity.class);
                        intent.putExtra("faceDetection", "face_login");
                        startActivity(intent);
                    }
                }, throwable -> {
                    ToastUtils.showShort(getString(R.string.permission_camera));
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 11003: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    ToastUtils.showShort(getString(R.string.permission_camera));
                }
            }
            break;
            case 11007: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    faceLogin();
                } else {
                    ToastUtils.showShort(getString(R.string.permission_camera));
                }
            }
            default:
                break;
        }
    }

    @Override
    public void getPayInfoSuccess(int actionType, String paramsJson, String errorMsg, String uri) {
    }

    @Override
    public void getPayInfoFail(int actionType, String errorMsg) {
    }

    /**
     * Handles the other app's return link carried in the Intent data. The whole URI is saved under
     * "third_app_uri". A missing or non-numeric actionType makes parseInt throw, and this method
     * does not catch it.
     */
    private void onUEPayStatus(Intent intent) {
        Uri uri = intent.getData();
        String actionType = uri.getQueryParameter("actionType");
        SPUtils.getInstance("no_user").put("third_app_uri", uri.toString());
        Log.i("test", "uri==" + (uri == null ? "null" : uri.toString()));
        if (Integer.parseInt(actionType) == 3000) {
            ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));
        } else if (Integer.parseInt(actionType) == 3001) {
            // The json query value goes through jsText before it is embedded in the dosPayResult
            // call.
            String call = String.format("javascript:dosPayResult('%s')", jsText(uri.getQueryParameter("json")));
            mWebView.loadUrl(call);
        } else if (Integer.parseInt(actionType) == 1102) {
            boolean isOpen = false;
            String resultCode = uri.getQueryParameter("resultCode");
            // Only a resultCode of exactly 200 counts as enabled, and the flag is then saved for
            // bridge type 1019 to read later. For example, resultCode=200 sends
            // nativeNoPwdQuearyIsOpen('true'), while a missing value sends 'false'.
            if (ObjectUtils.isNotEmpty(resultCode) && Integer.valueOf(resultCode) == 200) {
                isOpen = true;
                SPUtils.getInstance("user_info").put("pcncanpasswordfreepay", true);
            }
            String call = String.format("javascript:nativeNoPwdQuearyIsOpen('%s')", isOpen);
            mWebView.loadUrl(call);
        } else if (Integer.parseInt(actionType) == 6000) {
            String call = String.format("javascript:bindResult('%s')", AppDataUtils.getNodeCode());
            mWebView.loadUrl(call);
        } else {
            ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_fail_toast));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getData() != null) {
                onUEPayStatus(intent);
            } else {
                onAcceptData(intent);
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Opens the given URI with an Intent that has only data set, and only when the target package
     * is installed. Otherwise it shows the not-installed toast.
     */
    private void jumpToUE(String url) {
        if (AppUtils.isAppInstalled("com.uetoken.cn")) {
            Intent intent = new Intent();
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        } else {
            ToastUtils.showShort(getResources().getString(R.string.str_uninstall_ue));
        }
    }

    /**
     * 保存图片
     */
    private void saveImage(final Bitmap bitmap) {
        // Names the file by the current time in milliseconds, for example temp/1700000000000.jpg
        // under external storage, and creates the folder before permission is asked.
        String fileName = Environment.getExternalStorageDirectory() + "/temp/" + System.currentTimeMillis() + ".jpg";
        final File file = new File(fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // If storage permission is denied, nothing is saved and the page is not told.
                    if (!aBoolean) {
                        return;
                    }
                    ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
                    // The media-scan broadcast makes the new JPEG show up in gallery apps.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri fileUri = Uri.fromFile(new File(fileName));
                    mediaScanIntent.setData(fileUri);
                    sendBroadcast(mediaScanIntent);
                }, this::onSaveImageError);
    }

    private void onSaveImageError(Throwable throwable) throws Exception {
        LogUtils.eTag("webActivity", throwable.getMessage());
    }

    /** Text for a '...' argument of a javascript: url: backslashes, quotes, line breaks and the url's % are escaped. */
    private static String jsText(String text) {
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again. % becomes %25 because loadUrl percent-decodes javascript: URLs.
        // For example, a'b% becomes a\'b%25, and null becomes "null".
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25");
    }

    /**
     * Compresses to JPEG at quality 100 and encodes with NO_WRAP, so the text has no line breaks
     * or quotes and fits in a quoted JavaScript argument. A null bitmap gives null, which
     * String.format writes as "null".
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * The main page bridge. The page calls one method with a numeric type, a JSON payload and a
     * signature, and the type selects the native action.
     */
    class PCNWebInteration {

        @JavascriptInterface
        public void jsTunedupNativeWithTypeParamSign(int type, String json, String sign) {
            LogUtils.dTag("PCNWebInteration==", "jsTunedupNativeWithTypeParamSign type = " + type + " json = " + json + " encryption = " + sign);
            if (!mNativeAllowed) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The payload is base64-decoded only when Utils.isBase64 accepts it.
                        // Branches 1018, 1021, 1027 and 1029 still read the raw json argument
                        // instead.
                        String data = json;
                        if (Utils.isBase64(data)) {
                            data = new String(EncodeUtils.base64Decode(json.getBytes()));
                        }
                        if (type == 1002) {//关闭页面
                            finish();
                        } else if (type == 1006) {//获取位置信息
                            // Gets one position fix. It converts the longitude and latitude with
                            // gaoDeToBaidu and passes elements 1 and then 0 of the result to
                            // nativeLocationCompletion. A failed fix sends the page nothing.
                            LocationUtils locationUtils = new LocationUtils(WebViewActivity.this, new LocationListener() {
                                @Override
                                public void locationSuccess(AMapLocation aMapLocation) {
                                    double latitude = aMapLocation.getLatitude();//获取纬度
                                    double[] latlng = LocationUtils.gaoDeToBaidu(aMapLocation.getLongitude(), latitude);
                                    String call = String.format("javascript:nativeLocationCompletion('%s','%s')", latlng[1], latlng[0]);
                                    mWebView.loadUrl(call);
                                }

                                @Override
                                public void locationFail(AMapLocation aMapLocation) {
                                }
                            });
                            locationUtils.startLocation();
                        } else if (type == 1008) { //扫一扫
                            startQrCode();
                        } else if (type == 1009) {//跳转到UE
                            if (AppUtils.isAppInstalled("com.uetoken.cn")) {
                                jumpToUE("ue://payment?actionType=6000&nodecode=" + AppDataUtils.getNodeCode());
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_uninstall_ue));
                            }
                        } else if (type == 1011) {//计步
                            // Loads the push id first so the very first step count sent to the
                            // page includes it. initStepCount then starts the 10-second polling.
                            gtClientid = SPUtils.getInstance("new_pcn_preference_other_info").getString("sp_getui_id", "");
                            initStepCount();
                        } else if (type == 1012) {//身份认证
                            // An auth state of 0, which is also the default when unset, goes to
                            // the transfer screen; any other state goes to AuthenticationActivity.
                            if (SPUtils.getInstance("user_info").getInt("authstate", 0) == 0) {
                                IntentUtils.setIntent(WebViewActivity.this, AuthenticationTransferActivity.class);
                            } else {
                                IntentUtils.setIntent(WebViewActivity.this, AuthenticationActivity.class);
                            }
                        } else if (type == 1013) {//截屏
                            Log.e("webActivity", "截屏开始");
                            // The full-content snapshot is returned to the page as base64 JPEG
                            // through nativeScreenShot.
                            Bitmap bitmap = screenShot(mWebView);
                            Log.e("webActivity", "截屏结束");
                            String call = String.format("javascript:nativeScreenShot('%s')", bitmapToBase64(bitmap));
                            mWebView.loadUrl(call);
                        }else if (type == 1017){
                            // Sends the height of the status bar placeholder plus the toolbar in
                            // dp. For example, 63 px + 132 px at density 3 comes to about 65 dp.
                            String call = String.format("javascript:nativeNaviBarHeight('%s')", String.valueOf(DensityUtils.px2dip(mWebView.getContext(),mTvStateBar.getHeight()+mRLTop.getHeight())));
                            mWebView.loadUrl(call);
                        }  else if (type == 1018) {//视频播放
                            VideoPlayActivity.actionStart(WebViewActivity.this, json, sign);
                        } else if (type == 1021) {
                            JSONObject jsonObject = new JSONObject(json);
                            // optInt gives 0 when appid is missing. onSuccess then continues the
                            // bind/create chain with this value.
                            mAppid = jsonObject.optInt("appid");
                            new HomeModel().bindCasUser(WebViewActivity.this, AppDataUtils.getNodeId() + "", mAppid + "", true, WebViewActivity.this);
                        } else if (type == 1004) {//发卡
                            // Opens the card screen with the node id from the payload, then
                            // finishes this activity right away.
                            JSONObject jsonObject = new JSONObject(data);
                            int nodeId = jsonObject.getInt("nodeId");
                            Bundle bundle = new Bundle();
                            bundle.putString("activityName", "AddCardFragment");
                            bundle.putString("type", "CASDesktop");
                            bundle.putString("nodeID", nodeId + "");
                            bundle.putString("appid", appid);
                            Intent intent = new Intent(WebViewActivity.this, FactoryActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1002);
                            finish();
                        } else if (type == 1005) {
                            KefuBean kefuBean = new Gson().fromJson(data, KefuBean.class);
                            String page = kefuBean.getPage();
                            String enterUrl = kefuBean.getEnterUrl();
                            List<String> listUr = kefuBean.getListUr();
                            String define = kefuBean.getDefine();
                            String productId = kefuBean.getProductId();
                            KefuUtils.initKefu(WebViewActivity.this, page, enterUrl, listUr, define, productId);
                        } else if (type == 1019) {//免密支付
                            // If the saved flag already says the feature is enabled, the page is
                            // told at once. Otherwise UETokenHelper starts the enabling flow, and
                            // onUEPayStatus's 1102 branch is where that flag gets saved.
                            if (SPUtils.getInstance("user_info").getBoolean("pcncanpasswordfreepay", false)) {
                                String call = String.format("javascript:nativeNoPwdQuearyIsOpen('%s')", true);
                                mWebView.loadUrl(call);
                            } else {
                                UETokenHelper.toAvoidCloseToPayOpen(WebViewActivity.this, "nopassword", AppDataUtils.getNodeCode(), AppDataUtils.getNodeId() + "", "4");
                            }
                        } else if (type == 1016) {
                            JSONObject jsonObject = new JSONObject(data);
                            String shareType = jsonObject.getString("shareType");//nativeShareType
                            String shareChannel = jsonObject.getString("shareChannel");
                            String shareTitle = jsonObject.getString("shareTitle");
                            String shareDes = jsonObject.getString("shareDes");
                            String shareUrl = jsonObject.getString("shareUrl");
                            String thumbImage = jsonObject.optString("thumbImage");
                            // Passes the page's share fields to JSRelatedUtils with true as the
                            // second argument. Type 1010 below passes false for the same fields.
                            JSRelatedUtils.umShareConfig(WebViewActivity.this, true, shareType, shareChannel, shareTitle, shareDes, shareUrl, thumbImage);
                        } else if (type == 1032) {
                            JSONObject jsonObject = new JSONObject(data);
                            String mapType = jsonObject.getString("type");
                            String lon = jsonObject.getString("lon");
                            String lat = jsonObject.getString("lat");
                            MapUtils.jumpToThirdMap(WebViewActivity.this, mapType, lat, lon, message -> ToastUtils.showShort(message));
                        } else if (type == 1022) {//开屏广告登录
                            Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                            intent.putExtra("intent_ad_login", true);
                            startActivityForResult(intent, TO_SPLASH_AD_LOGIN_CODE);
                        } else if (type == 1020) {//分享
                            // This payload is also URL-decoded. A non-numeric shareChannel makes
                            // Integer.valueOf throw, which the outer catch logs.
                            String jsonStr = URLDecoder.decode(data, "utf-8");
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            String shareChannel= jsonObject.getString("shareChannel");
                            String shareTitle = jsonObject.getString("shareTitle");
                            String shareDes = jsonObject.getString("shareDes");
                            String shareUrl = jsonObject.getString("shareUrl");
                            String thumbImage = jsonObject.optString("thumbImage");
                            if (Integer.valueOf(shareChannel) == 2) {//微信
                                if (!Utils.isWeixinAvilible(WebViewActivity.this)) {
                                    ToastUtils.showShort("您未安装微信");
                                    // Returns from run() only, so nothing is shared when the
                                    // chosen client app is missing.
                                    return;
                                }
                            } else if (Integer.valueOf(shareChannel) == 4) {//QQ
                                if (!Utils.isQQClientAvailable(WebViewActivity.this)) {
                                    ToastUtils.showShort("您未安装QQ");
                                    return;
                                }
                            }
                            Random random = new Random();
                            // nextInt(50) gives 0–49, so s is 1–50. The share type is forced to
                            // "1", and the suffix expects shareUrl to already have a query. For
                            // example, …?id=1 becomes …?id=1&Random=17.
                            int s = random.nextInt(50) + 1;//1~50
                            JSRelatedUtils.umShareConfig(WebViewActivity.this, true, "1", shareChannel, shareTitle, shareDes, shareUrl + "&Random=" + s, thumbImage);
                        } else if (type == 1035) {
                            JSONObject jsonObject = new JSONObject(data);
                            String positionNo = jsonObject.getString("positionNo");
                            // Returns the ad for the given position to the page as JSON. Nothing
                            // is sent when there is no ad.
                            AdBean ad = AdUtils.getAd(positionNo);
                            if (ObjectUtils.isNotEmpty(ad)) {
                                String call = String.format("javascript:getADDataCompletion('%s')", new Gson().toJson(ad));
                                mWebView.loadUrl(call);
                            }
                        } else if (type == 1036) {
                            // Connects only once. Later requests while connected get no new
                            // callbacks, and onDestroy closes the connection.
                            if (!IdentifyUtils.getInstance().isConn()) {
                                IdentifyUtils.getInstance().init(WebViewActivity.this);
                                IdentifyUtils.getInstance().connect(new ConnectListener() {
                                    @Override
                                    public void sendResult(String result) {
                                        String call = String.format("javascript:getIdentifyResult('%s')", result);
                                        mWebView.loadUrl(call);
                                    }

                                    @Override
                                    public void connectFail() {
                                        String call = String.format("javascript:getIdentifyConnectFail()");
                                        mWebView.loadUrl(call);
                                    }

                                    @Override
                                    public void beforeConnect() {
                                    }

                                    @Override
                                    public void finishConnect() {
                                    }
                                });
                            }
                        } else if (type == 1007) {
                            JSONObject jsonObject = new JSONObject(data);
                            String name = jsonObject.optString("name");
                            // The name "codeUpgrade" opens the code selection screen, whose
                            // successful result calls callBackUpgradeUpCode; other names are
                            // ignored. Without a name, a private chat with nodeid and nodename
                            // opens once PBelieveHelper has connected RongIM.
                            if (ObjectUtils.isNotEmpty(name)) {
                                if (name.equals("codeUpgrade")) {
                                    Intent intent = new Intent(WebViewActivity.this, AuthenticationCodeSelectActivity.class);
                                    startActivityForResult(intent, REQUEST_REFRESH_UP_CODE);
                                }
                            } else {
                                int nodeid = jsonObject.getInt("nodeid");
                                String nodename = jsonObject.getString("nodename");
                                PBelieveHelper.connectRongCloud(WebViewActivity.this, true, new CommonCallback() {
                                    @Override
                                    public void onSuccess(Object data, String message, int code) {
                                        RongIM.getInstance().startPrivateChat(WebViewActivity.this, nodeid + "", nodename);
                                    }
                                    @Override
                                    public void onFailure(String message, int code) {
                                    }
                                });
                            }
                        } else if (type == 1010) {
                            JSONObject jsonObject = new JSONObject(data);
                            String shareType = jsonObject.getString("shareType");//nativeShareType
                            String shareChannel = jsonObject.getString("shareChannel");
                            String shareTitle = jsonObject.getString("shareTitle");
                            String shareDes = jsonObject.getString("shareDes");
                            String shareUrl = jsonObject.getString("shareUrl");
                            String thumbImage = jsonObject.optString("thumbImage");
                            JSRelatedUtils.umShareConfig(WebViewActivity.this, false, shareType, shareChannel, shareTitle, shareDes, shareUrl, thumbImage);
                        } else if (type == 1014) {
                            JSONObject jsonObject = new JSONObject(data);
                            int navitype = jsonObject.getInt("navitype");
                            // navitype 0 gives a white bar with dark icons. navitype 1 gives the
                            // theme colour with light icons and a dark "more" background at alpha
                            // 76 of 255, about 30% opacity. Any other value makes the bar
                            // transparent and changes only the back icon.
                            if (navitype == 0) {
                                mTvStateBar.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, android.R.color.white));
                                mRLTop.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, android.R.color.white));
                                mIvBack.setImageResource(R.mipmap.ic_black_back);
                                mIvMore.setImageResource(R.mipmap.ic_black_setting);
                                mIvClose.setImageResource(R.mipmap.ic_black_close);
                                mLlRight.setBackground(ContextCompat.getDrawable(WebViewActivity.this, R.drawable.bg_webview_more_white));
                            } else if (navitype == 1) {
                                mRLTop.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, R.color.app_them_color));
                                mTvStateBar.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, R.color.app_them_color));
                                mIvBack.setImageResource(R.mipmap.ic_white_back);
                                mIvMore.setImageResource(R.mipmap.ic_white_setting);
                                mIvClose.setImageResource(R.mipmap.ic_white_close);
                                mLlRight.setBackground(ContextCompat.getDrawable(WebViewActivity.this, R.drawable.bg_webview_more_black));
                                mLlRight.getBackground().setAlpha(76);
                            } else {
                                mTvStateBar.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, android.R.color.transparent));
                                mRLTop.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, android.R.color.transparent));
                                mIvBack.setImageResource(R.mipmap.ic_black_back);
                            }
                        } else if (type == 1015) {
                            JSONObject jsonObject = new JSONObject(data);
                            String img = jsonObject.getString("image"); //base64 转bitmap
                            // Decodes the base64 image into a bitmap and saves it to external
                            // storage through saveImage.
                            byte[] decodedString = Base64.decode(img, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            saveImage(decodedByte);
                        } else if (type == 1033) {//获取设备标识
                            String imeiCode = UniqueUtil.getInstance().getUniqueID();
                            String call = String.format("javascript:nativeGetIdentifier('%s')", imeiCode);
                            mWebView.loadUrl(call);
                        } else if (type == 1027) {
                            try {
                                // The raw json argument is base64, then URL-encoded pay data.
                                // BusinessType is read from the JSON string in its "data" field
                                // and set to "" when the text has no such key.
                                String jsonStr = new String(EncodeUtils.base64Decode(json.getBytes()));
                                jsonStr = URLDecoder.decode(jsonStr, "utf-8");
                                PayModeBean actionInfo = GsonUtils.fromJson("" + jsonStr, PayModeBean.class);
                                if (jsonStr.contains("BusinessType")) {
                                    JSONObject jsonObjectTemp = new JSONObject(jsonStr);
                                    JSONObject jsonObject = new JSONObject(jsonObjectTemp.optString("data"));
                                    String mBusinessType2 = jsonObject.optString("BusinessType");
                                    if (!ObjectUtils.isEmpty(mBusinessType2)) {
                                        mBusinessType = mBusinessType2;
                                    }
                                } else {
                                    mBusinessType = "";
                                }
                                VerifyUtils.getInstance().verifyPay(WebViewActivity.this, new PayVerifyListener() {
                                    @Override
                                    public void security() {
                                        // The device counts as secure, so the pay-mode popup
                                        // collects either a typed password (mode 0) or a
                                        // fingerprint (mode 2).
                                        PayModePopWindowUtils payModePopWindowUtils = new PayModePopWindowUtils(WebViewActivity.this, actionInfo, rootView, new PayModePopWindowUtils.PayEnterPassWordListener() {
                                            @Override
                                            public void onInputFinished(String pwd) {
                                                payCompletion(pwd, 0, TimeUtils.getDateString());
                                            }
                                            @Override
                                            public void onCancel() {
                                                mWebView.loadUrl("javascript:nativePayCancel()");
                                            }
                                            @Override
                                            public void fingerprintOnSuccess() {
                                                // The fingerprint credential is the MD5 of the
                                                // unique id, node id, stored fingerprint pay key and
                                                // date, joined in that order. The same date is
                                                // passed on so the common params match it.
                                                String datestr = TimeUtils.getDateString();
                                                String uniqueId = UniqueUtil.getInstance().getUniqueID();
                                                String str = uniqueId + AppDataUtils.getNodeId() + AppDataUtils.getFingerPrintStatePayKey() + datestr;
                                                String pwd = EncryptUtils.encryptMD5ToString(str);
                                                payCompletion(pwd,2, datestr);
                                            }
                                        });
                                    }

                                    @Override
                                    public void insecurity() {
                                        // The device counts as insecure, so the anomaly popup
                                        // collects the password instead, sent as mode 3.
                                        PayAnomalyPop payAnomalyPop = new PayAnomalyPop(WebViewActivity.this);
                                        payAnomalyPop.createPopup();
                                        payAnomalyPop.setListener(pwd -> {
                                            payAnomalyPop.dismiss();
                                            payCompletion(pwd, 3, TimeUtils.getDateString());
                                        });
                                        payAnomalyPop.showAtLocation((WebViewActivity.this).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                    }
                                    @Override
                                    public void requestFail(String message) {
                                        ToastUtils.showShort(message);
                                    }
                                });
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ex) {
                                    LogUtils.eTag("webActivity", ex.getMessage());
                                }
                            }
                        } else if (type == 1003) {
                            //活体认证
                            mRxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            Intent intent = new Intent(WebViewActivity.this, FaceDetectExpActivity.class);
                                            intent.putExtra("faceDetection", "face_login");
                                            startActivity(intent);
                                        }
                                    }, this::onFaceRequestError);
                        } else if (type == 1029) {
                            showPwdDialog(json);
                        } else if (type == 1001) {//跳转到UE
                            // Passes the payload to the other app's payment link as it is.
                            jumpToUE("ue://payment?actionType=2000&json=" + data);
                        } else if (type == 1028) {//跳转到非内嵌的web
                            JSONObject jsonObject = new JSONObject(data);
                            // Always keeps jumpUrl as the fallback for shouldOverrideUrlLoading,
                            // but opens it at once only when type is 1.
                            mJumpBrowserUrl = jsonObject.getString("jumpUrl");
                            int returnType = jsonObject.getInt("type");
                            if (returnType == 1) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(mJumpBrowserUrl));
                                startActivity(intent);
                            }
                        } else if (type == 1039) {//退出当前账号
                            AppDataUtils.clearInfo(WebViewActivity.this, null, false);
                        } else if (type == 1037) {//问题反馈
                            IntentUtils.setIntent(WebViewActivity.this, FeedBackActivity.class);
                        } else if (type == 1038) {
                            String call = String.format("javascript:nativeDeviceInfo('%s','%s')", DeviceUtils.getModel(), UniqueUtil.getInstance().getUniqueID());
                            mWebView.loadUrl(call);
                        }
                    } catch (Exception e) {
                        // Any failure in a branch is only logged, and the page gets no callback.
                        LogUtils.eTag("webActivity",e.getMessage());
                    }
                }

                private void onFaceRequestError(Throwable throwable) throws Exception {
                    LogUtils.eTag("webActivity", throwable);
                }

            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FaceDetectionEvent event) {
        String photo = event.photo;
        BaiduFaceUtils baiduFaceUtils = new BaiduFaceUtils();
        baiduFaceUtils.setScoreListener((score, reg) -> {
            String call = String.format("javascript:nativeFaceCompareCompletion('%s')", score);
            mWebView.loadUrl(call);
        });
        baiduFaceUtils.faceVerify(photo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebEvent webEvent) {
        int type = webEvent.getType();
        switch (type) {
            case 3001:
                String call = String.format("javascript:dosPayResult('%s')", webEvent.getStr());
                mWebView.loadUrl(call);
                break;
            case 31:
                String callm = String.format("javascript:callBackAuthenticationCode()");
                mWebView.loadUrl(callm);
                break;
            case 21:
                ToastUtils.showShort(webEvent.getStr());
                break;

        }
    }

    /**
     * 步数
     */
    private void initStepCount() {
        iSportStepInterface = PcnStepUtil.getInstance().getSportStepInterface();
        mStepSum = PcnStepUtil.getInstance().getStepSum();
        updateStepCount(mStepSum);
        mHandler.sendEmptyMessage(REFRESH_STEP_WHAT);
    }

    private void updateStepCount(int mStepSum) {
        LogUtils.e(mStepSum);
        // The count is sent as a string together with the push id saved by bridge type 1011.
        String call = String.format("javascript:callBackStepCount('%s','%s')", mStepSum + "", gtClientid);
        mWebView.loadUrl(call);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_STEP_WHAT) {
                //每隔10秒循环刷新数据
                int step = -2;
                if (iSportStepInterface != null) {
                    try {
                        step = iSportStepInterface.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                if (mStepSum != step) {
                    mStepSum = step;
                    updateStepCount(mStepSum);
                }
                // Schedules itself again every time, so polling runs until onDestroy removes the
                // handler's messages.
                mHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }
        }
    };

    /**
     * A second page bridge with its own type codes. It base64-decodes the payload before choosing
     * a branch, and a decoding error is caught and logged.
     */
    class YGWebInteration {
        @JavascriptInterface
        public void jsTunedupNativeWithTypeParamSign(int type, String json, String sign) {
            LogUtils.dTag("YGWebInteration==" , "jsTunedupNativeWithTypeParamSign type = " + type + " json = " + json + " encryption = " + sign);
            if (!mNativeAllowed) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String oDetailInfoJsonStr = new String(EncodeUtils.base64Decode(json.getBytes()));
                        if (type == 1002) { // 返回
                            finish();
                        } else if (type == 1001) { //添加会员牌
                            if (AppUtils.isAppInstalled("com.uetoken.cn")) {
                                Intent i = new Intent();
                                // Forwards the decoded payload to the other app's link when that
                                // package is installed.
                                Uri uri = Uri.parse("ue://yougu?actionType=2000&&json=" + oDetailInfoJsonStr);
                                i.setData(uri);
                                startActivity(i);
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_uninstall_ue));
                            }
                        } else if (type == 1003) {
                            if (AppUtils.isAppInstalled("com.uetoken.cn")) {
                                String node_code = "";
                                try {
                                    // A missing nodecode leaves node_code empty, which shows a
                                    // toast instead of opening the link.
                                    JSONObject jsonObject = new JSONObject(oDetailInfoJsonStr);
                                    node_code = jsonObject.getString("nodecode");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (TextUtils.isEmpty(node_code)){
                                    ToastUtils.showShort("nodecode null");
                                }else {
                                    Intent i = new Intent();
                                    Uri uri = Uri.parse("ue://yougu?actionType=6000&nodeCode=" + node_code);
                                    i.setData(uri);
                                    startActivity(i);
                                }
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_uninstall_ue));
                            }

                        } else if (type == 2001) {
                            if (AppUtils.isAppInstalled("cn.com.yg")) {
                                Intent i = new Intent();
                                // Types 2001 and 1004 both forward the raw, still-encoded payload
                                // to the other app.
                                Uri uri = Uri.parse("yougu://pcn?actionType=5000&chargeJsonStr=" + json);
                                i.setData(uri);
                                startActivity(i);
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_uninstall_yougu));
                            }
                        } else if (type == 1004) {
                            if (AppUtils.isAppInstalled("cn.com.yg")) {
                                Intent i = new Intent();
                                Uri uri = Uri.parse("yougu://pcn?actionType=5000&chargeJsonStr=" + json);
                                i.setData(uri);
                                startActivity(i);
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_uninstall_yougu));
                            }

                        } else if (type == 1005) {     //分享
                            // Shares with the decoded fields, in the same way as type 1016 of the
                            // main bridge.
                            JSONObject jsonObject = new JSONObject(oDetailInfoJsonStr);
                            String shareType = jsonObject.getString("shareType");//nativeShareType
                            String shareChannel = jsonObject.getString("shareChannel");
                            String shareTitle = jsonObject.getString("shareTitle");
                            String shareDes = jsonObject.getString("shareDes");
                            String shareUrl = jsonObject.getString("shareUrl");
                            String thumbImage = jsonObject.optString("thumbImage");
                            JSRelatedUtils.umShareConfig(WebViewActivity.this, true, shareType, shareChannel, shareTitle, shareDes, shareUrl, thumbImage);
                        } else if (type == 1003) {
                            if (AppUtils.isAppInstalled("com.uetoken.cn")) {
                                String node_code = "";
                                try {
                                    JSONObject jsonObject = new JSONObject(oDetailInfoJsonStr);
                                    node_code = jsonObject.getString("nodecode");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (TextUtils.isEmpty(node_code)){
                                    ToastUtils.showShort("nodeCode null");
                                }else {
                                    Intent i = new Intent();
                                    Uri uri = Uri.parse("ue://yougu?actionType=6000&nodeCode=" + node_code);
                                    i.setData(uri);
                                    startActivity(i);
                                }
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_uninstall_ue));
                            }

                        }
                    } catch (Exception e) {
                        LogUtils.eTag("webActivity", e.getMessage());
                    }
                }
            });
        }

        /**
         * 获取图片类对象
         */
        public Bitmap getBitMBitmap(String url) {
            Bitmap bitmap = null;
            try {
                URL imgUrl = new URL(url);
                URLConnection conn = imgUrl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Exposed share method, called directly on the bridge's thread without runOnUiThread,
         * which is where the icon download runs. Type 1 and type 0 send different requests, and
         * any other type only downloads. The URL parameter hides the class's URL constant.
         */
        @JavascriptInterface
        public void shareWithShareTypeAndShareMsgAndShareContentAndShareUrlAndShareIconUrl(int type, String title, String content, String URL, String picurl) {
            LogUtils.dTag("YGWebInteration==" ,"shareWithShareTypeAndShareMsgAndShareContentAndShareUrlAndShareIconUrl type = " + type + " title = " + title + " content = " + content + " URL = " + URL + " picurl = " + picurl);
            if (!mNativeAllowed) return;
            Bitmap bmp = getBitMBitmap(picurl);
            if (type == 1) {
                new WXAuthUtil(getBaseContext()).sendReq(title, URL, WeiXinPicCompressionUtils.getProductBitmap(bmp));
            } else if (type == 0) {
                new WXAuthUtil(getBaseContext()).sendReq3(title, content, URL, WeiXinPicCompressionUtils.getProductBitmap(bmp));
            }
        }
    }


    /**
     * 分享
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Removes every non-digit from the error message. Exactly "2008" counts as "app not
            // installed" and is only reported for the WeChat targets and QQ; any other result
            // shows the generic share failure. For example, text with 2008 alone gives "2008",
            // while "2008 (1)" gives "20081". A null message throws and is logged.
            try {
                String msg = throwable.getMessage();
                String num = "";
                //判断是否未安装APP
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(msg);
                num = m.replaceAll("").trim();
                if (num.equals("2008")) {//未安装打印错误码2008
                    if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_wechat)));
                    } else if (share_media == SHARE_MEDIA.QQ) {
                        ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_qq)));
                    }
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_share_fail));
                }
            } catch (Exception e) {
                LogUtils.eTag(e.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancelling a share only shows a toast.
            ToastUtils.showShort(getResources().getString(R.string.str_share_cancel));
        }
    };

    /**
     * Created in initView only when TO_SHARE_MARK is true, which is also the only case where the
     * share icon that uses it is visible.
     */
    private WebViewUrlShareUtils mWebViewUrlShareUtils;
}
