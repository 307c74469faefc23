/*
 * Runs the app's four-tab main screen and sends launches from other apps to the right screen.
 * onCreate binds the views, builds the fragment pager and tab bar, and logs into the RongIM chat
 * service when a user is signed in. For a launch marked with the "third" extra, it reads the
 * pending URI stored under "third_app_uri" in the "no_user" preferences. checkIsFromThird and
 * thirdPartyVerify check that URI with the server, write back the logo and store name it returns,
 * and hand off to fromThirdAppOrLauncher, which branches on the URI's actionType. onResume repeats
 * several checks on each visit: the local face key, push binding, clipboard share links, password
 * strength and a forced-logout flag. Face login runs through checkFaceStatus, the request-100
 * capture result, baiduFaceLogin and getScore, and replies to the calling app with a URI built
 * from the stored URI's host.
 */
package com.fenlalor.pcn.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisaria.com.uetokensdk.UETokenHelper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITabSegment.Tab;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.APIService;
import com.fenlalor.pcn.baidufp.FaceDetectExpActivity;
import com.fenlalor.pcn.baidufp.OnResultListener;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.FingerPrintOpenOrCloseBean;
import com.fenlalor.pcn.entity.NoLoginCanelAuthorization;
import com.fenlalor.pcn.entity.PBelieveLoginBean;
import com.fenlalor.pcn.entity.ThirdVerifyBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.StartAgreementInfo;
import com.fenlalor.pcn.greendao.StartAgreementInfoDao;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.home.NewVersionHomeFragment;
import com.fenlalor.pcn.language.CommSharedUtil;
import com.fenlalor.pcn.language.MultiLanguageUtil;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.mvp.model.PBelieveModel;
import com.fenlalor.pcn.mvp.model.VerifyModel;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.adapter.CommonFragPagerAdapter;
import com.fenlalor.pcn.ui.fragment.FragmentFactory;
import com.fenlalor.pcn.ui.fragment.MyInfoFragment;
import com.fenlalor.pcn.utils.AppManager;
import com.fenlalor.pcn.utils.ClipboardUtil;
import com.fenlalor.pcn.utils.PBelieveHelper;
import com.fenlalor.pcn.utils.PcnStepUtil;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.verify.params.VerifyParams;
import com.fenlalor.pcn.view.dialog.TipsDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends AppCompatActivity implements CommonCallback {

    /**
     * Extra key for the tab to open. Every actionStart overload writes it, and onCreate and
     * getIntentData read it.
     */
    private static final String TAB_INDEX = "tab_index";
    /**
     * Extra key read into isSignShow by getIntentData. Only the second actionStart overload writes
     * it, so an intent from any other overload gives false.
     */
    private static final String IS_SIGN_SHOW = "isSignShow";
    /**
     * Static, so other screens can clear it before returning here. onResume calls
     * isShowStartAgreement only while it is false, and that method sets it back to true, so each
     * clear causes exactly one extra agreement check.
     */
    public static boolean isSkipStartAgreement = true;//首次进入是否会跳入用户协议界面

    /**
     * Bound by ButterKnife.bind in onCreate and null before that call, which is why initView must
     * run after the bind.
     */
    @BindView(R.id.appTabs)
    QMUITabSegment mTabSegment;

    /**
     * Swiping is turned off in initView, so the page changes only through tab clicks, showTab or
     * onActivityResult.
     */
    @BindView(R.id.pager)
    QMUIViewPager mContentViewPager;

    /**
     * Tab to show, defaulting to 0 (home). It also serves as the fallback value for getIntExtra,
     * so a new intent without TAB_INDEX keeps the tab that was last requested.
     */
    private int mTabIndex = 0;
    /**
     * Fragments in tab order: home, P客, P信, 我的. Index i here matches tab i and pager page i, and
     * getIntentData casts entry 0 to NewVersionHomeFragment.
     */
    private List<BaseFragment> fragmentList;

    /**
     * Clipboard helper that onResume reads one second after each resume, looking for shared
     * profile links.
     */
    private ClipboardUtil mClipboard;
    /**
     * Created in initView on the main thread, so the delayed clipboard check posted in onResume
     * runs on the main thread.
     */
    private Handler mHandler;

    /**
     * Becomes true only in the push bindAccount success callback. Until then, every onResume tries
     * the bind again; the flag belongs to the instance, so a new MainActivity binds again.
     */
    private boolean isBindAli = false;
    /**
     * Node id of the signed-in user, kept as an int and turned into a String for bindAccount.
     */
    private int nodeid;
    /**
     * The pending third-party URI. checkIsFromThird sets it, and thirdPartyVerify replaces it on
     * success with a copy whose logo and storeName values come from the server.
     */
    private Uri thirdUri;
    /**
     * Kept so onDestroy can remove the same observer initView registered. It stays null when no
     * user was signed in at creation, and onDestroy checks for that.
     */
    private IUnReadMessageObserver mUnReadObserver;

    /**
     * Log tag built from the fully qualified class name, used by the LogUtils calls in the
     * connection listener and the third-party dispatch.
     */
    private final String TAG = MainActivity.class.getName();

    /**
     * 启动Activity
     *
     * @param activity
     */
    public static void actionStart(Context activity, int tabIndex) {
        // Opens the main screen on the given tab. IS_SIGN_SHOW is not set, so getIntentData reads
        // it as false.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(TAB_INDEX, tabIndex);
        activity.startActivity(intent);
    }

    /**
     * 启动Activity
     *
     * @param activity
     */
    public static void actionStart(Context activity, int tabIndex, boolean isSignShow) {
        // Same as the two-argument form, and also carries the sign flag that getIntentData stores
        // in isSignShow.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(TAB_INDEX, tabIndex);
        intent.putExtra(IS_SIGN_SHOW, isSignShow);
        activity.startActivity(intent);
    }

    /**
     * 启动Activity
     *
     * @param activity
     */
    public static void actionStart(Context activity, int tabIndex, String actionType) {
        // The "third" extra set to "launcher" is what makes checkIsFromThird and
        // fromThirdAppOrLauncher act. The dispatch then takes its actionType from the URI already
        // stored in "no_user" preferences, not from the extra put here.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(TAB_INDEX, tabIndex); //首页
        intent.putExtra("actionType", actionType);//直接验证
        intent.putExtra("third", "launcher");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of steps matters here. The layout is set before ButterKnife.bind, the bind
        // comes before initView, and mTabIndex is read before initView uses it for the first page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Requests the permission groups as soon as the layout is set. Nothing that follows waits
        // for the result.
        requestStorage();
        // Registers for EventBus events handled by onCanelAuthorization; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Adds this screen to the AppManager stack, which AppExit in the face-login paths uses to
        // close the app.
        AppManager.getAppManager().addActivity(this);
        QMUIStatusBarHelper.translucent(this);
        BarUtils.setStatusBarLightMode(this, true);
        // Fills mTabSegment and mContentViewPager, which initView uses straight away.
        ButterKnife.bind(this);

        // Reads the starting tab and falls back to 0 when the extra is absent.
        mTabIndex = getIntent().getIntExtra(TAB_INDEX, mTabIndex);
        initView();
        // Starts the asynchronous server check of any pending third-party URI. The actual dispatch
        // happens later, inside the network callback.
        checkIsFromThird();
        // Passes the configured app name and logo to the token SDK.
        setUENameAndAppLogo();
        //启动计步服务
        PcnStepUtil.getInstance().initStepService(this);
        //判断是否显示当面付验证协议
        isShowStartAgreement();
    }

    /**
     * 设置uetoken的AppName和AppLogo
     */
    private void setUENameAndAppLogo() {
        // Both values come from ConfigManager. Only the name gets a fallback.
        String appname = ConfigManager.getInstance().getStringValue("mainappname");
        String applogo = ConfigManager.getInstance().getStringValue("maintoplogo");
        // An empty or null configured name becomes "PCN". The logo is passed as read, even when
        // empty.
        UETokenHelper.setAppNameAndAppLogo(ObjectUtils.isEmpty(appname) ? "PCN" : "" + appname, applogo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first launch intent, and
        // getIntentData and checkIsFromThird would read stale extras.
        setIntent(intent);
        getIntentData();
        checkIsFromThird();
    }

    /**
     * 开通安全验证
     *
     * @param channel
     * @param scene
     * @param model
     */
    private void openSafeCheck(String uniqueid, String securitytype, String channel, String scene, String phone, String model) {
        // Asks the server to open the device's face check. A success with a positive result and a
        // non-empty private key stores that key locally under the current node code. Failures are
        // ignored, so onResume asks again on the next visit because no row was stored.
        VerifyModel.getInstance().openSafeCheck(this, VerifyParams.openSafeCheck(uniqueid, securitytype, channel, scene, phone, model), false, new VerifyCallBack() {
            @Override
            public void onSuccess(Object data) {
                FingerPrintOpenOrCloseBean entity = (FingerPrintOpenOrCloseBean) data;
                // All three checks must pass: a positive result code, a non-empty data object and
                // a non-empty private key.
                if (entity.getResult() > 0 && !ObjectUtils.isEmpty(entity.getData()) && !TextUtils.isEmpty(entity.getData().getPrivatekey())) {
                    // insertOrReplace means a repeated success for the same node code overwrites
                    // the stored key.
                    BaiduFaceInfo baiduFaceInfo = new BaiduFaceInfo();
                    baiduFaceInfo.setNodecode(AppDataUtils.getNodeCode());
                    baiduFaceInfo.setFaceKey(entity.getData().getPrivatekey());
                    DBManager.getInstance(MainActivity.this).getDaoSession().getBaiduFaceInfoDao().insertOrReplace(baiduFaceInfo);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Builds the pager and tabs. For a signed-in user it also logs into the chat service, watches
     * unread counts and listens for connection changes.
     */
    private void initView() {
        // Clears the first-launch flag in "app_constant" preferences after the first time this
        // screen is built.
        if (AppDataUtils.isFirstInApp()) {
            SPUtils.getInstance("app_constant").put("isFirstIn", false);
        }
        // Created on the main thread, so its Looper is the main one.
        mHandler = new Handler();

        // Shared clipboard helper instance that onResume uses.
        mClipboard = ClipboardUtil.getInstance();
        // 设置滑动
        mContentViewPager.setSwipeable(false);
        // 创建片段数组
        fragmentList = new ArrayList<>();
        // The fragments come from FragmentFactory in tab order. onDestroy asks the same factory to
        // destroy them.
        fragmentList.add(FragmentFactory.getInstance().getNewVersionHome());
        fragmentList.add(FragmentFactory.getInstance().getPCustomerFragment());
        fragmentList.add(FragmentFactory.getInstance().getPBelieveFragment());
        fragmentList.add(FragmentFactory.getInstance().getMyInfoFragment());
        //View pager ： 设置ViewPager的适配器
        mContentViewPager.setAdapter(new CommonFragPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of 3 with four pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        mContentViewPager.setOffscreenPageLimit(3);
        // Passing false switches pages without the scroll animation.
        mContentViewPager.setCurrentItem(mTabIndex, false);


        // 设置TAB选项卡
        Resources resources = getResources();
        // 首页
        Tab tab0 = new Tab(
                ContextCompat.getDrawable(this, R.mipmap.index_normal_01),
                ContextCompat.getDrawable(this, R.mipmap.index_active_01),
                resources.getString(R.string.str_tab_homepage),
                false);
        // P客
        Tab tab1 = new Tab(
                ContextCompat.getDrawable(this, R.mipmap.index_normal_02),
                ContextCompat.getDrawable(this, R.mipmap.index_active_02),
                resources.getString(R.string.str_tab_pcustomer),
                false);
        // P信
        Tab tab2 = new Tab(
                ContextCompat.getDrawable(this, R.mipmap.index_normal_03),
                ContextCompat.getDrawable(this, R.mipmap.index_active_03),
                resources.getString(R.string.str_tab_pbelieve),
                false);
        // Negative margins move tab2's unread badge up and toward the icon.
        tab2.setSignCountMargin(QMUIDisplayHelper.dp2px(this, -5), QMUIDisplayHelper.dp2px(this, -5));
        // Showing a zero count and hiding it straight away leaves the P信 badge set up but hidden
        // until the unread observer reports a count.
        tab2.showSignCountView(this, 0);
        tab2.hideSignCountView();
        // 我的
        Tab tab3 = new Tab(
                ContextCompat.getDrawable(this, R.mipmap.index_normal_04),
                ContextCompat.getDrawable(this, R.mipmap.index_active_04),
                resources.getString(R.string.str_tab_my),
                false);


        // Tabs are added in the same order as fragmentList, so tab index i and page i always refer
        // to the same screen.
        mTabSegment.addTab(tab0);
        mTabSegment.addTab(tab1);
        mTabSegment.addTab(tab2);
        mTabSegment.addTab(tab3);

        // 将选项卡与适配器进行关联
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        // 是否显示指示器
        mTabSegment.setHasIndicator(false);

        // Removes selection listeners so that tab changes go only through the click handler below.
        mTabSegment.clearOnTabSelectedListeners();
        // Tab 0 opens for everyone. Any other tab needs a signed-in user; otherwise LoginActivity
        // starts with TO_LOGIN_CODE and the selection does not change.
        mTabSegment.setOnTabClickListener(index -> {

            // The badge of the clicked tab is hidden even when the click is redirected to login.
            mTabSegment.hideSignCountView(index);
            // After a successful login, onActivityResult moves to tab 0, not to the tab that was
            // clicked.
            if (index != 0 && !AppDataUtils.hasLogin()) {
                ActivityUtils.startActivityForResult(this, new Intent(this, LoginActivity.class), MyInfoFragment.TO_LOGIN_CODE);
                return;
            }

            // Both calls are needed because swiping is off and the tab bar is not set to drive the
            // pager on click.
            mTabSegment.selectTab(index);
            mContentViewPager.setCurrentItem(index, false);


        });

        //登录融云
        if (AppDataUtils.hasLogin()) {
            // Logs into the chat service. Only a callback code of 1 counts as success.
            PBelieveModel pBelieveModel = new PBelieveModel();
            pBelieveModel.pBelieveLogin(this, true, new CommonCallback() {
                @Override
                public void onSuccess(Object data, String message, int code) {
                    // Any other code skips saving the token and connecting.
                    if (code == 1) {
                        PBelieveLoginBean entity = (PBelieveLoginBean) data;
                        // The default public-service setting and the token go into "user_info"
                        // preferences, which initLoginOut clears on logout.
                        SPUtils.getInstance("user_info").put("default_follow_public_service", entity.getConfig().getDefaultpublic());
                        SPUtils.getInstance("user_info").put("RONG_CLOUD_LOGIN_TOKEN", entity.getToken());
                        // Connects with the fresh token. Both outcomes of the connect are ignored
                        // here.
                        pBelieveModel.connectRongClound(MainActivity.this, entity.getToken(), entity.getConfig().getDefaultpublic(), true, new CommonCallback() {
                            @Override
                            public void onSuccess(Object data, String message, int code) {
                            }

                            @Override
                            public void onFailure(String message, int code) {
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String message, int code) {
                }
            });
            // 未读消息监控；
            mUnReadObserver = i -> {
                // The count covers private, group and app public-service conversations together.
                // Zero hides the P信 badge, and any other value shows it; for example, 3 unread
                // messages show 3.
                if (0 != i) {
                    tab2.showSignCountView(this, i);
                } else {
                    tab2.hideSignCountView();
                }
            };
            // Registers the observer kept in mUnReadObserver. onDestroy removes it.
            RongIM.getInstance()
                    .addUnReadMessageCountChangedObserver(
                            mUnReadObserver,
                            Conversation.ConversationType.PRIVATE,
                            Conversation.ConversationType.GROUP,
                            Conversation.ConversationType.APP_PUBLIC_SERVICE
                    );
            // A static listener set only when a user was signed in when this screen was created.
            // Most states are just logged.
            RongIM.setConnectionStatusListener(connectionStatus -> {
                switch (connectionStatus) {
                    case CONNECTED:
                        //连接成功。
                        LogUtils.eTag(TAG, "连接成功。");
                        break;
                    // On DISCONNECTED it also calls disconnect. Any exception from that call is
                    // printed and ignored.
                    case DISCONNECTED:
                        //断开连接。
                        LogUtils.eTag(TAG, "断开连接。");
                        try {
                            RongIM.getInstance().disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case CONNECTING:
                        //连接中。
                        LogUtils.eTag(TAG, "连接中。");
                        break;
                    case NETWORK_UNAVAILABLE:
                        //网络不可用。
                        LogUtils.eTag(TAG, "网络不可用。");
                        break;
                    // Another device signed in with this account. clearInfo receives an
                    // intent_type bundle marking the kicked-offline case.
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        //用户账户在其他设备登录，本机会被踢掉线。
                        LogUtils.eTag(TAG, "用户账户在其他设备登录，本机会被踢掉线");
                        Bundle bundle_intent = new Bundle();
                        bundle_intent.putString("intent_type", "intent_kicked_offline_by_other_client");
                        AppDataUtils.clearInfo(this, bundle_intent, false);
                        break;

                }
            });
        }


    }

    /**
     * 打开指定的cas
     *
     * @param casId
     */
    private void openAppointCas(String casId) {
        // Finds the CAS entry with the given id and opens it in a web view. The list comes from
        // the "cas_data_cache" preference, or from the built-in JSON list when that cache is
        // empty.
        String casJson = CommSharedUtil.getInstance(this).getString("cas_data_cache");
        List<CASDesktopBean> list = new ArrayList<>();
        // Fallback when nothing is cached: a fixed JSON array of CAS entries with their ids, home
        // URLs and sids.
        if (ObjectUtils.isEmpty(casJson))
            casJson = "[{\"id\":22,\"logo\":\"http://images2.site4.example/caslogo/logo_daka.png\",\"title\":\"早起打卡\",\"introduction\":\"每日早起打卡，可获得币\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://pte.site1.example/APP/MorningClock/Index.htm?sid=81122&appid=22&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":97793,\"recommendtotal\":8,\"updatetime\":\"2020-06-04 09:37:11\"},{\"id\":21,\"logo\":\"http://images2.site4.example/caslogo/logo_jibu.png\",\"title\":\"计步领P币\",\"introduction\":\"每日完成5000步，可获得5P币。\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://pte.site1.example/APP/StepCard/Index.html?sid=81122&appid=21&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":97400,\"recommendtotal\":7,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":361,\"logo\":\"http://images2.site5.example/caslogo/ptg_logo.png\",\"title\":\"拼团购\",\"introduction\":\"爱码市拼团购，通证交易拼团更划算\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://pte.site1.example/app/PingTuan/index.html?sid=81122&appid=361&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":66880,\"recommendtotal\":13,\"updatetime\":\"2020-03-09 14:12:20\"},{\"id\":141,\"logo\":\"http://images2.site5.example/caslogo/fenlei_logo.png\",\"title\":\"分类信息网\",\"introduction\":\"一个可以发布分类信息的平台\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://fenlei.site1.example/m/index.php?sid=81122&appid=141&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":53203,\"recommendtotal\":0,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":121,\"logo\":\"http://images2.site5.example/caslogo/logo_pkshop.png\",\"title\":\"P客购物\",\"introduction\":\"一个可以赚钱的购物网站\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://pte.site1.example/App/PcnBuy/index.html?sid=81122&appid=121&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":36284,\"recommendtotal\":2,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":101,\"logo\":\"http://images2.site5.example/caslogo/logo_axdb.png\",\"title\":\"数贸发展基金\",\"introduction\":\"DTDF数贸发展基金致力于数贸相关平台和技术的持续性发展。\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://pte.site1.example/App/LoveDonate/index.html?sid=81122&appid=101&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":26288,\"recommendtotal\":0,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":2,\"logo\":\"http://images2.site5.example/caslogo/logo_IV.png\",\"title\":\"发票小助手\",\"introduction\":\"此CAS程序可让您在PCN APP上直接领取发票抵扣点\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://pm2.site1.example/App/Invoice/Index.htm?sid=81122&appid=2&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":10727,\"recommendtotal\":1,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":341,\"logo\":\"http://images2.site5.example/caslogo/cas_youxiang_logo.png\",\"title\":\"优享商城\",\"introduction\":\"优享商城物得A点\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://pte.site1.example/APP/CasMall/Index.html?sid=81122&appid=341&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":10181,\"recommendtotal\":11,\"updatetime\":\"2020-03-02 11:49:50\"},{\"id\":362,\"logo\":\"http://images2.site5.example/caslogo/zhongchuang_logo.png\",\"title\":\"众创\",\"introduction\":\"一款购买商品后，参与众创售卖的CAS。\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://pm2.site1.example/app/cas/index.html?sid=81122&appid=362&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":9,\"recommendtotal\":6,\"updatetime\":\"2020-03-11 18:29:09\"},{\"id\":321,\"logo\":\"http://yun.site2.example/ams/amsLogo.png\",\"title\":\"爱码市\",\"introduction\":\"提供通证数字资产自由交易市场，申请店铺，线上买卖DOS、SVC等数字资产！\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://yun.site1.example/ams/index.html?sid=81122&appid=321\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":47360,\"recommendtotal\":4,\"updatetime\":\"2020-02-28 18:44:31\"},{\"id\":61,\"logo\":\"http://images2.site5.example/caslogo/logo_express.png\",\"title\":\"快递查询\",\"introduction\":\"快递查询\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://user.site1.example/ExpressLnquiry/APP/index.html?sid=81122&appid=61\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":28704,\"recommendtotal\":17,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":81,\"logo\":\"http://images2.site5.example/caslogo/logo_TDS.png\",\"title\":\"TDS任务系统\",\"introduction\":\"TDS可发布指定任务包，让P客完成您安排的任务，也可接任务包赚取报酬。\\n\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://user-upay.test.site3.example/TDSTask/APP/index.html?sid=81122&appid=81\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":16930,\"recommendtotal\":16,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":3,\"logo\":\"http://images2.site5.example/caslogo/logo_PET.png\",\"title\":\"PTE兼职\",\"introduction\":\"PTE兼职是一个发布兼职的系统。\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://pte.test.site3.example/App/PTE/index?sid=81122&appid=3\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":15014,\"recommendtotal\":14,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":201,\"logo\":\"http://images2.site5.example/caslogo/meeting.png\",\"title\":\"CMS会务\",\"introduction\":\"一款广泛应用于各种会务管理、日程排版、会议报名、注册、签到的一体化智能管理系统，可以让参与者和管理者更加方便快捷。\\n\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://meeting.site1.example/app/meeting/index.html?sid=81122&appid=201\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":14266,\"recommendtotal\":0,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":322,\"logo\":\"http://yun.site2.example/pcn/bcs.png\",\"title\":\"BCS商云购\",\"introduction\":\"是一款提供大众及联盟会员，商用收付款移动支付及通证资产零售系统应用的工具！\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://yun.site1.example/pcn/index.html?sid=81122&appid=322\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":12426,\"recommendtotal\":5,\"updatetime\":\"2020-02-28 18:44:31\"},{\"id\":281,\"logo\":\"http://client.site5.example/images/Vote_logo.png\",\"title\":\"数盟竞选\",\"introduction\":\"可在投票cas中对活动进行实时投票，操作快速简单，大事小事一票搞定。\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://pm2.site1.example/App/Vote/Index.html?x=1&sid=81122&appid=281\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":12130,\"recommendtotal\":0,\"updatetime\":\"2019-12-27 17:22:44\"},{\"id\":221,\"logo\":\"http://images2.site5.example/caslogo/logo_yj.png\",\"title\":\"通用服务费\",\"introduction\":\"通用服务费为商家对应业务需要支付的服务费，支付前确认信息无误。\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://pm2.site1.example/App/PayDeposit/Index.html?sid=81122&appid=221\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":11313,\"recommendtotal\":3,\"updatetime\":\"2019-12-11 18:50:56\"},{\"id\":1,\"logo\":\"http://images2.site5.example/caslogo/logo_yghb.png\",\"title\":\"伙伴红包\",\"introduction\":\"此CAS程序可让您在PCN APP上直接领取伙伴红包。\",\"isaddhome\":0,\"sid\":\"81123\",\"homeurl\":\"http://mall2.test.site3.example/Mall/RedPacket/Index?sid=81123&appid=1\",\"startappident\":\"partner://pcn?actionType=1000,com.example.partner\",\"isbindaccount\":0,\"loginurl\":\"http://sso.site6.example/mobile/CasLogin.aspx\",\"hottotal\":9345,\"recommendtotal\":0,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":41,\"logo\":\"http://images2.site5.example/caslogo/logo_partner.png\",\"title\":\"伙伴商城\",\"introduction\":\"购物CAS\",\"isaddhome\":0,\"sid\":\"81123\",\"homeurl\":\"http://pte.site1.example/APP/CasMall/Index.html?sid=81123&appid=41\",\"startappident\":\"partner://pcn?actionType=1000,com.example.partner\",\"isbindaccount\":0,\"loginurl\":\"http://sso.site6.example/mobile/CasLogin.aspx\",\"hottotal\":6998,\"recommendtotal\":15,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":363,\"logo\":\"http://images2.site5.example/caslogo/wymall.png\",\"title\":\"委员用品\",\"introduction\":\"委员用品CAS\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://pte.site1.example/APP/Committee/index.html?sid=81122&appid=363\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":3325,\"recommendtotal\":0,\"updatetime\":\"2020-03-11 18:29:09\"},{\"id\":261,\"logo\":\"http://images2.site5.example/caslogo/logo_tv.png\",\"title\":\"TV点播\",\"introduction\":\"一款可以点播视频并投放至TV端播放的应用\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://pm2.site1.example/App/TV/Index.html?sid=81122&appid=261\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":769,\"recommendtotal\":12,\"updatetime\":\"2019-12-12 19:11:34\"},{\"id\":181,\"logo\":\"http://images2.site5.example/caslogo/logo_bl.png\",\"title\":\"相信\",\"introduction\":\"能赚钱的聊天工具\",\"isaddhome\":0,\"sid\":\"81127\",\"homeurl\":\"http://client.site1.example/App/Cas/index.html?sid=81127&appid=181\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":0,\"recommendtotal\":9,\"updatetime\":\"2019-12-09 15:45:47\"}]";

        // Integer.valueOf throws NumberFormatException for a non-numeric id. The caller,
        // fromThirdAppOrLauncher, catches it and only logs it.
        intoAppointCas(!ObjectUtils.isEmpty(casJson) ? Utils.jsonToBeanList(casJson, CASDesktopBean.class) : list, Integer.valueOf(casId));
    }

    /**
     * 第三方应用唤起PCN
     */
    private void fromThirdAppOrLauncher() {

        // Acts only for launches marked with the "third" extra. The URI itself is read again from
        // "no_user" preferences, so it reflects any rewrite thirdPartyVerify saved.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("third"))) {

            SPUtils noUserSp = SPUtils.getInstance("no_user");
            String uri = noUserSp.getString("third_app_uri", "");
            // No stored URI means there is nothing to dispatch.
            if (ObjectUtils.isEmpty(uri)) {
                return;
            }
            Uri u = Uri.parse(uri);
            // parseInt on a missing actionType throws NumberFormatException, which the outer catch
            // logs, so nothing opens.
            String actionType = u.getQueryParameter("actionType");

            try {
                // Closes any open LoginActivity so the target screen does not sit on top of a
                // login screen.
                if (ActivityUtils.isActivityExistsInStack(LoginActivity.class))
                    ActivityUtils.finishActivity(LoginActivity.class);

                // Types 0 and 1 act only when the URI host is "web". Other hosts do nothing.
                if (Integer.parseInt(actionType) == 0 || Integer.parseInt(actionType) == 1) {
                    String thirdUri = noUserSp.getString("third_app_uri", "");
                    String host = Uri.parse(thirdUri).getHost();
                    // paramType stays 0 when it is missing or not a number. With 0, the decoded
                    // URL goes through getDynamicUrl.
                    int paramType = 0;
                    try {
                        paramType = Integer.parseInt(u.getQueryParameter("paramType"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (host.equals("web")) {//跳转web
                        String webId = Uri.parse(thirdUri).getQueryParameter("id");
                        String url = Uri.parse(thirdUri).getQueryParameter("url");
                        // The url parameter is base64 text. A missing url throws, and the outer
                        // catch logs the exception.
                        String webViewUrl = new String(EncodeUtils.base64Decode(url.getBytes()));
                        if (paramType == 0) {
                            webViewUrl = Utils.getDynamicUrl(webViewUrl);
                        }

                        // Type 0 opens the decoded URL through the project's own ActivityUtils web
                        // view.
                        if (Integer.parseInt(actionType) == 0) {//跳转我的服务
                            //---------我的服务-------//
                            com.fenlalor.pcn.utils.ActivityUtils.getInstance().toWebViewActivity(this, webViewUrl);
                        } else if (Integer.parseInt(actionType) == 1) {//跳转我的CAS
                            //---------我的CAS--------//
                            if (webId == null) {
                                // Type 1 without an id opens the URL as a CAS page. With an id,
                                // openAppointCas looks the entry up instead.
                                Bundle bundle = new Bundle();
                                bundle.putString("url", Utils.getDynamicUrl(webViewUrl));
                                bundle.putString("intent_type", "intent_type_cas");
                                WebViewActivity.actionStart(MainActivity.this, bundle);
                            } else {
                                // webId不为空，直接打开指定cas
                                openAppointCas(webId);
                            }
                        }
                    }
                } else if (Integer.parseInt(actionType) == 4000) {//验证P客
                    // Types 4000 and 5000 both open PCNAuthorizeActivity and type 6000 opens
                    // PCNPayActivity. otherAppLauncherPCN sends a signed-out user to login
                    // instead.
                    otherAppLauncherPCN(actionType, PCNAuthorizeActivity.class, LoginActivity.class);
                } else if (Integer.parseInt(actionType) == 5000) {//验证他人
                    otherAppLauncherPCN(actionType, PCNAuthorizeActivity.class, LoginActivity.class);
                } else if (Integer.parseInt(actionType) == 6000) {//当面付
                    otherAppLauncherPCN(actionType, PCNPayActivity.class, LoginActivity.class);
                } else if (Integer.parseInt(actionType) == 7000) {//登录授权判断
                    // Type 7000 with a signed-in user fetches the user behind the URI's nodeid.
                    // Because this activity is the callback, onSuccess then opens a private chat.
                    if (AppDataUtils.hasLogin()) {

                        String nodeId = Uri.parse(uri).getQueryParameter("nodeid");
                        PBelieveHelper.getUserInfo(this, nodeId, true, this);
                    } else {
                        // Passing null as the target class works here because otherAppLauncherPCN
                        // uses that class only for a signed-in user, and this branch runs for a
                        // signed-out one.
                        otherAppLauncherPCN(actionType, null, LoginActivity.class);
                        finish();
                    }
                }else if (Integer.parseInt(actionType) == 8000) {//人脸登陆
                    // Type 8000 (face login) needs MyApplication's verification key flag to be
                    // true; otherwise only a toast appears.
                    if(MyApplication.getInstance().getVerificationKey()) {
                        if (AppDataUtils.hasLogin()) {

                            String nodeCode = Uri.parse(uri).getQueryParameter("nodecode");
                            // The face login continues only when the URI's nodecode equals the
                            // signed-in node code. A missing nodecode throws, and the outer catch
                            // logs it.
                            if (nodeCode.equals(AppDataUtils.getNodeCode())) {
                                checkFaceStatus(nodeCode);
                            }else {
                                // On a mismatch, the calling app is sent a cancel for type 8000
                                // through the stored URI's host, and then the whole app exits.
                                String host = Uri.parse(uri).getHost();
                                ToastUtils.showShort("账号不一致");
                                Utils.canelFaceVerificationReturnThirdApp(this,host,8000,"账号不一致");
                                AppManager.getAppManager().AppExit(this);
                            }

                        } else {
                            otherAppLauncherPCN(actionType, null, LoginActivity.class);
                            finish();
                        }
                    }else {
                        ToastUtils.showShort("PCN的Key不正确");
                    }
                }
            } catch (Exception e) {
                // Every failure in this dispatch is only logged; the user sees nothing.
                LogUtils.eTag(TAG, e.getMessage());
            }
        }
    }

    /**
     * 打开指定的cas
     *
     * @param list
     * @param id
     */
    private void intoAppointCas(List<CASDesktopBean> list, int id) {
        // Opens a WebViewActivity for each entry whose id matches, carrying the entry itself as
        // "casBean".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                String url = list.get(i).getHomeurl();
                String sid = list.get(i).getSid() + "";

                Bundle bundle = new Bundle();
                // The page URL is built from the entry's home URL and its sid.
                bundle.putString("url", Utils.getDynamicUrl(url, sid));
                bundle.putString("intent_type", "intent_type_cas");
                bundle.putParcelable("casBean", list.get(i));
                WebViewActivity.actionStart(this, bundle);
            }

        }
    }

    /**
     * Checks the pending URI's secretkey with the server when a user is signed in. Without a user,
     * it starts LoginActivity with the URI's actionType instead.
     */
    private void thirdPartyVerify() {
        String secretKey = thirdUri.getQueryParameter("secretkey");
        // Concatenating with "" turns a missing parameter into the text "null".
        String storeName = thirdUri.getQueryParameter("storeName") + "";
        String logo = thirdUri.getQueryParameter("logo") + "";
        String actionType = thirdUri.getQueryParameter("actionType");

        if (AppDataUtils.hasLogin()) {
            NetWorkManager.getRequest().thirdPartyVerify(secretKey)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse<ThirdVerifyBean>>(this, true) {
                        @Override
                        public void onSuccess(BaseResponse<ThirdVerifyBean> t) {
                            Log.e("authorize", "请求onSuccess");
                            // A response that is not a success stops the flow: no URI is saved and
                            // nothing is dispatched.
                            if (t.isSuccess()) {
                                MyApplication.getInstance().inspectKeyLegal();
                                // Writes the server's logo and then its store name into the URI,
                                // each through replaceUriKeyValue.
                                thirdUri = Uri.parse(Utils.replaceUriKeyValue(thirdUri.toString(), "logo", t.getData().getLogo()));
                                thirdUri = Uri.parse(Utils.replaceUriKeyValue(thirdUri.toString(), "storeName", t.getData().getStorename()));
                                SPUtils noUserSp = SPUtils.getInstance("no_user");
                                // Saved back to preferences because fromThirdAppOrLauncher reads
                                // the URI from there, not from this field.
                                noUserSp.put("third_app_uri", thirdUri.toString());

                                fromThirdAppOrLauncher();
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            Log.e("authorize", "请求onFail-" + msg);
                        }
                    });
        } else {
            // A missing actionType reaches LoginActivity as the text "null", because of the
            // concatenation.
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("actionType", actionType + "");
            bundle.putString("intent_type", "third-party_app");
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * Starts the third-party flow only for launches with the "third" extra and a stored URI. It
     * loads the URI into the field and verifies it.
     */
    private void checkIsFromThird() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("third"))) {

            SPUtils noUserSp = SPUtils.getInstance("no_user");
            // This local shadows the field of the same name. The field is assigned from it below.
            String thirdUri = noUserSp.getString("third_app_uri", "");
            if (ObjectUtils.isEmpty(thirdUri)) {
                return;
            } else {
                this.thirdUri = Uri.parse(thirdUri);
                thirdPartyVerify();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers with the project's ActivityUtils list, which exit() in onKeyDown uses to close
        // screens.
        com.fenlalor.pcn.utils.ActivityUtils.getInstance().addActivity(this);
    }

    /**
     * 判断是否有要获取的数据并做相应的处理
     */
    private void getIntentData() {
        // Called from onNewIntent after setIntent, so it reads the new intent.
        Intent intent = getIntent();
        mTabIndex = intent.getIntExtra(TAB_INDEX, mTabIndex);
        // The flag defaults to false when the intent does not carry it.
        isSignShow = intent.getBooleanExtra(IS_SIGN_SHOW, false);

        // When home is both showing and requested, the page does not change, so the home fragment
        // is asked to refresh its sign-in state directly.
        if (mContentViewPager.getCurrentItem() == 0 && mTabIndex == 0) {
            ((NewVersionHomeFragment) fragmentList.get(0)).initSign();
        }
        // Moves both the tab bar and the pager to the requested tab.
        showTab(mTabIndex);
    }

    /**
     * 判断选中的Tab并作相应的界面处理
     *
     * @param index
     */
    public void showTab(int index) {
        // Selects the tab, then moves the pager without animation. An index outside 0 to 3 leaves
        // the pager where it is.
        mTabSegment.selectTab(index);
        switch (index) {
            case 0:  //首页
                mContentViewPager.setCurrentItem(0, false);
                break;
            //P客
            case 1:
                mContentViewPager.setCurrentItem(1, false);
                break;
            //P信
            case 2:
                mContentViewPager.setCurrentItem(2, false);
                break;
            //我的
            case 3:
                mContentViewPager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    /**
     * 指定图标显示小红点
     *
     * @param index
     * @param count
     */
    private void showReddot(int index, int count) {
        // Shows a count badge on the given tab, raised by 4dp with no horizontal offset.
        Tab index0Tab = mTabSegment.getTab(index);
        index0Tab.setSignCountMargin(0, -QMUIDisplayHelper.dp2px(this, 4));
        index0Tab.showSignCountView(this, count);
    }

    /**
     * 校验该人脸账号是否注册
     */
    private void checkFaceStatus(String nodeCode) {
        // Asks the server whether the node code has a registered face. Only when it does, and
        // camera permission is granted, does face capture open with request code 100.
        NetWorkManager.getRequest().validAccount(nodeCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ValidAccountBean>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse<ValidAccountBean> t) {
                        if (t.isSuccess()) {
                            if (t.getData().isIsregface()) {

                                new RxPermissions(MainActivity.this)
                                        .request(Manifest.permission.CAMERA)
                                        .subscribe(granted -> {
                                                    if (granted) {
                                                        // 打开人脸采集界面
                                                        Intent intent_baidu_face_demo = new Intent(MainActivity.this, FaceDetectExpActivity.class);
                                                        // Request code 100 is what onActivityResult matches
                                                        // to pass the captured image to baiduFaceLogin.
                                                        startActivityForResult(intent_baidu_face_demo, 100);
                                                    }
                                                },
                                                throwable -> ToastUtils.showShort(getString(R.string.permission_camera)));
                            }
                        } else {
                            t.getMessage();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /**
     * 人脸登陆
     *
     * @param imageFile
     * @param nodecode
     */
    public void baiduFaceLogin(String imageFile, String nodecode) {

        String scheme = Uri.parse(SPUtils.getInstance("no_user").getString("third_app_uri", "")).getHost();
        // Uses the face SDK token kept in "no_user" preferences.
        APIService.getInstance().setAccessToken(SPUtils.getInstance("no_user").getString("baidu_face_sdk_token", ""));
        APIService.getInstance().verify(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult result) {
                // The highest match score from getScore. Any score above 0 is reported as success.
                double score = getScore(result);
                Intent intent = new Intent();
                intent.setData(Uri.parse(scheme + "://pcn?actionType=8001&score=" + score + "&returnMessage=" + (score > 0 ? "success" : "fail")));
                startActivity(intent);
                // After replying, this screen finishes and the whole app exits, so control returns
                // to the calling app.
                finish();
                AppManager.getAppManager().AppExit(MainActivity.this);
            }

            @Override
            public void onError(FaceException error) {
                Intent intent = new Intent();
                // On error the reply uses actionType 8000 with score 0 and the escaped error
                // message.
                intent.setData(Uri.parse(scheme + "://pcn?actionType=8000&score=0" + "&returnMessage=" + Utils.escapeQueryValue(error.getErrorMessage())));
                startActivity(intent);
                finish();
                AppManager.getAppManager().AppExit(MainActivity.this);
            }
        }, new File(imageFile), nodecode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login started by a tab click returns to the home tab.
        if (resultCode == Activity.RESULT_OK && requestCode == MyInfoFragment.TO_LOGIN_CODE) {
            mTabSegment.selectTab(0);
            mContentViewPager.setCurrentItem(0, false);
        } else if (requestCode == EditNameActivity.EDIT_TEAM_NAME) {
            // For EDIT_TEAM_NAME, a result code equal to that same constant ends the handling
            // here.
            if (resultCode == EditNameActivity.EDIT_TEAM_NAME) {
                return;
            }
        }
        // Result of the face capture started in checkFaceStatus.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (!ObjectUtils.isEmpty(data)) {
                    // The capture returns an image path in "bestimage_path". An empty path shows a
                    // toast and ends the face login.
                    String imagePath = data.getStringExtra("bestimage_path");
                    if (TextUtils.isEmpty(imagePath)) {
                        ToastUtils.showShort(getString(R.string.red_packet_getLivePath_null));
                        return;
                    }
                    // Compares the captured face against the signed-in node code.
                    baiduFaceLogin(imagePath, AppDataUtils.getNodeCode());
                }
                return;
            }
        }
    }

    /**
     * Set by the first back press and cleared 2000 ms later. A second press while it is set exits
     * the app.
     */
    private boolean isExit;//再按一次返回键退出控制
    /**
     * Set from the intent in getIntentData.
     */
    private boolean isSignShow;

    @Override
    protected void onResume() {
        super.onResume();
        // For a signed-in user without a locally stored face key, it asks the server to open the
        // face check with fixed codes and the device model.
        if (AppDataUtils.hasLogin()) {
            BaiduFaceInfo baiduFaceInfo = DBManager.getInstance(this).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
            if (ObjectUtils.isEmpty(baiduFaceInfo)) {
                openSafeCheck(UniqueUtil.getInstance().getUniqueID(), "1", "3", "1", "",DeviceUtils.getModel());
            }
            // Checks the agreement only when another screen has cleared isSkipStartAgreement.
            if (!isSkipStartAgreement) {
                isShowStartAgreement();
            }
        }
        // Binds the device to the node id for push messages until one bind succeeds.
        if (!isBindAli) {
            if (AppDataUtils.hasLogin()) {
                nodeid = AppDataUtils.getNodeId();//下方的bindAccount 第一个参数只能是String，需转换
                //将设备与账号进行绑定，绑定账号之后,可以通过服务端API根据账号推送消息
                PushServiceFactory.getCloudPushService().bindAccount(nodeid + "", new com.alibaba.sdk.android.push.CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        isBindAli = true;
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                    }
                });
            }
        }

        // Waits 1000 ms, then looks for a clipboard link to another user's profile.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mClipboard.hasPrimaryClip()) {
                    String text = mClipboard.getClipText();
                    // For example, the text x/singlemessage?r=N100&t=2 is cut at the first "&",
                    // and the part after the last "r=" gives the node code N100.
                    if (text != null && text.contains("singlemessage") && text.contains("&")) {
                        String url = text.substring(0, text.indexOf("&"));
                        String center = "r=";
                        int start = url.lastIndexOf(center);
                        // Without "r=" no dialog appears, but the clipboard is still cleared,
                        // since any text with "singlemessage" and "&" gets cleared.
                        if (start >= 0) {
                            String nodeCode = url.substring(start + center.length(), url.length());
                            // A link to the user's own node code is ignored.
                            if (!nodeCode.equals(AppDataUtils.getNodeCode())) {
                                initTipsDialog(nodeCode);
                            }
                        }

                        //清空剪切板
                        mClipboard.clearClip();
                    }
                }
            }
        }, 1000);

        /**密码强度校验*/
        if (SPUtils.getInstance("user_info").getBoolean("loginPwdWeak", false)) {
            // Shown on every resume while "loginPwdWeak" is set. The left button logs out, and the
            // right button opens the security center at page 1.
            DialogFactory.getInstance().createLoginPwdWeakDialog(this, getString(R.string.verify_dialog_loginPwd_weak_leftText),
                    left -> initLoginOut(),//取消
                    right -> SecurityCenterActivity.actionStart(MainActivity.this, 1));//确定
        }

        /**是否全局退出*/
        if (SPUtils.getInstance("app_constant").getBoolean("reLogin", true)) {
            // The flag defaults to true, so a missing value logs the user out once. Storing false
            // afterwards stops it from happening again.
            initLoginOut();
            SPUtils.getInstance("app_constant").put("reLogin", false);
        }
    }


    /**
     * For a signed-in user, compares the stored agreement date with the protocol update time and
     * opens the agreement screen when TimeUtils.compareTime returns true. Either way it sets
     * isSkipStartAgreement to true.
     */
    private void isShowStartAgreement() {
        if (AppDataUtils.hasLogin()) {
            //全屏当面付验证协议
            String protocolUpdateTime = ConfigManager.getInstance().getStringValue("fullscreenprotocolupdate");
            if (ObjectUtils.isEmpty(protocolUpdateTime))
                protocolUpdateTime = new String(EncodeUtils.base64Decode("MjAyMC0xMS0xOSAxMjowMDowMA=="));
            StartAgreementInfo startAgreementInfo = DBManager.getInstance(this).getDaoSession().getStartAgreementInfoDao().queryBuilder().where(StartAgreementInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
            // With no stored record, an empty one stands in, so the default agreement date below
            // applies.
            if (ObjectUtils.isEmpty(startAgreementInfo))
                startAgreementInfo = new StartAgreementInfo();
            String aggreeDate = startAgreementInfo.getAggreeDate();
            if (ObjectUtils.isEmpty(aggreeDate))
                aggreeDate = "2019-01-01 12:00:00";
            if (TimeUtils.compareTime(aggreeDate, protocolUpdateTime)) {
                jumpToUserAgreementActivity();
            }
        }
        // Set in every case, so onResume skips this check until another screen clears the flag.
        isSkipStartAgreement = true;
    }

    /**
     * 跳转用户协议界面
     */
    private void jumpToUserAgreementActivity() {
        // Plain start with no extras.
        Intent intent = new Intent(this, UserAgreementActivity.class);
        startActivity(intent);
    }

    private void initLoginOut() {
        // Logs out locally: unbinds push, synchronously clears "user_info" preferences, resets the
        // desk update time and logs out of the chat service. The unbind outcome is only logged.
        PushServiceFactory.getCloudPushService().unbindAccount(new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("initCloudChannel==", "init cloudchannel s = " + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("initCloudChannel==", "init cloudchannel s = " + s);
                Log.d("initCloudChannel==", "init cloudchannel s1 = " + s1);
            }
        });
        // 清空数据
        SPUtils.getInstance("user_info").clear(true);
        // Passing an empty time makes the desk data count as never updated.
        AppDataUtils.saveMyDeskUpdateTime("");
        // 断开融云
        RongIM.getInstance().logout();
    }

    /**
     * 剪切板中有他人的分享链接时，弹出访问用户详情的提示框
     *
     * @param nodeCode
     */
    private void initTipsDialog(String nodeCode) {

        // Asks whether to view the shared profile. Confirming opens PersonalDetailsActivity for
        // that node code.
        TipsDialog dialog = new TipsDialog();
        dialog.setMargin(53);
        dialog.setLeftText("取消");
        dialog.setTitle("您有新的消息");
        dialog.setRightText("确认");
        dialog.setContent("点击确认查看并浏览页面详情");
        dialog.setTitleBold(true);
        dialog.setOnDialogListener(() -> {
            Intent intent = new Intent(this, PersonalDetailsActivity.class);
            intent.putExtra("intent_type", "intent_type_node_code");
            intent.putExtra("intent_node_code", nodeCode);
            startActivity(intent);
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never leaves this screen directly. The first press shows a toast, and a second
        // press within 2000 ms exits through ActivityUtils.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                com.fenlalor.pcn.utils.ActivityUtils.getInstance().exit();
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                isExit = true;
                // A new main-thread Handler clears the flag after 2000 ms.
                new Handler().postDelayed(() -> isExit = false, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 第三方调用跳转对应界面
     *
     * @param actionType
     * @param actionClass
     */
    private void otherAppLauncherPCN(String actionType, Class<?> actionClass, Class<?> loginClass) {
        // A signed-in user goes to actionClass with actionType. Others go to loginClass with
        // actionType and intent_type "third-party_app".
        if (AppDataUtils.hasLogin()) {
            Intent intent = new Intent(this, actionClass);
            intent.putExtra("actionType", actionType);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, loginClass);
            Bundle bundle = new Bundle();
            bundle.putString("actionType", actionType);
            bundle.putString("intent_type", "third-party_app");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        // Releases what onCreate and initView set up: the factory fragments, the EventBus
        // registration and the unread observer.
        super.onDestroy();
        FragmentFactory.getInstance().destroyAllFragment();
        EventBus.getDefault().unregister(this);
        // The observer is null when no user was signed in at creation, so there is nothing to
        // remove.
        if (mUnReadObserver != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnReadObserver);
        }
    }

    /**
     * Callback for PBelieveHelper.getUserInfo in the 7000 branch. It connects to the chat service
     * and opens a private chat with the URI's nodeid under that user's name.
     */
    @Override
    public void onSuccess(Object data, String message, int code) {
        UserInfo mUserInfo = (UserInfo) data;
        String targetId = Uri.parse(SPUtils.getInstance("no_user").getString("third_app_uri", "")).getQueryParameter("nodeid");
        // 与融云建立连接，同步融云数据；
        PBelieveHelper.connectRongCloud(this, true, new CommonCallback() {
            @Override
            public void onSuccess(Object data, String message, int code) {
                RongIM.getInstance().startPrivateChat(MainActivity.this, targetId, mUserInfo.getNodename());
            }

            @Override
            public void onFailure(String message, int code) {
                ToastUtils.showShort(message);
            }
        });
        // finish runs right away, before the connect callback fires.
        finish();
    }

    @Override
    public void onFailure(String message, int code) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 不保存状态
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * 请求存储
     */
    private void requestStorage() {
        // Requests storage, camera, phone and location groups. Every callback is empty, so the
        // outcome changes nothing here.
        PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.CAMERA", "android.permission-group.PHONE", "android.permission-group.LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(ShouldRequest shouldRequest) {
                    }
                })
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    }
                })
                .request();
    }

    /**
     * 取人脸比对结果中的最高分
     */
    private double getScore(ResponseResult responseResult) {
        // Returns the highest "score" in result.user_list, or 0. For example, scores 72.1 and 88.4
        // give 88.4.
        double score = 0;
        if (responseResult != null) {
            String jsonRes = responseResult.getJsonRes();
            // An empty response shows the match-failed toast and returns 0.
            if (TextUtils.isEmpty(jsonRes)) {
                ToastUtils.showShort(getResources().getString(R.string.str_face_matching_failed));
                return score;
            }

            try {
                JSONObject obj = new JSONObject(jsonRes);
                JSONObject jsonObject1 = obj.optJSONObject("result");
                if (jsonObject1 != null) {
                    JSONArray array = jsonObject1.optJSONArray("user_list");
                    int length = array.length();
                    // An empty user_list also shows the match-failed toast and returns 0.
                    if (length == 0) {
                        ToastUtils.showShort(getResources().getString(R.string.str_face_matching_failed));
                        return score;
                    }
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        if (jsonObject != null) {
                            // A missing score throws JSONException. The catch shows the toast, and
                            // the method returns the highest score read before the exception.
                            double rawScore = jsonObject.getDouble("score");
                            if (rawScore > score) {
                                score = rawScore;
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.str_face_matching_failed));
            }
        }
        return score;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanelAuthorization(NoLoginCanelAuthorization noLoginCanelAuthorization){
    }
}
