/*
 * Drives the home screen: a collapsing header with search, weather and ad images, a two-tab area
 * that swaps the CAS and navigation fragments, a rolling notice bar, subscribed news columns with
 * their article list, and the daily sign-in flow. Setup starts in initData and initView, which
 * fire the presenter's loads; results return through the NewHomeView callbacks such as showNews,
 * showNewColumn, showNewsInfo, initSignStatus and initHotCas, which fill shared lists and widgets.
 * Lists like mNewColumnList, whose order must match the news tabs, and flags like signStatus,
 * isForceShowSign and mNewIsRecommend carry state from a request to its callback. Screens opened
 * for a result return through onActivityResult keyed by the request-code constants, and EventBus
 * events update columns, sign state and CAS items between registration in initData and removal in
 * onDestroyView.
 */
package com.fenlalor.pcn.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adunion.AdBean;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.baidufp.FaceDetectExpActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.download.FrontDownloadUtil;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.LatestNewsBean;
import com.fenlalor.pcn.entity.LatestNewsModel;
import com.fenlalor.pcn.entity.MySubscribeNewsChannelModel;
import com.fenlalor.pcn.entity.NewsBean;
import com.fenlalor.pcn.entity.NewsClassificationBean;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.entity.WeatherBean;
import com.fenlalor.pcn.event.ChangeSignStatusEvent;
import com.fenlalor.pcn.event.UpdateNewsColumnEvent;
import com.fenlalor.pcn.event.WebEvent;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.language.CommSharedUtil;
import com.fenlalor.pcn.listener.LocationListener;
import com.fenlalor.pcn.remodeling.CasFragment;
import com.fenlalor.pcn.remodeling.RecommendDeskFragment;
import com.fenlalor.pcn.ui.activity.HomeSearchActivity;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.ui.activity.MyDeskActivity;
import com.fenlalor.pcn.ui.activity.NewSigninCalendarActivity;
import com.fenlalor.pcn.ui.activity.NewsClassificationActivity;
import com.fenlalor.pcn.ui.activity.NoticeListActivity;
import com.fenlalor.pcn.ui.activity.QrcodeScanActivity;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ui.adapter.NewsAdapter;
import com.fenlalor.pcn.ui.adapter.NewsItemDetailsAdapter;
import com.fenlalor.pcn.ui.fragment.NewMyDeskFragment;
import com.fenlalor.pcn.utils.AppMarketUtils;
import com.fenlalor.pcn.utils.DensityUtil;
import com.fenlalor.pcn.utils.HandlerQrCodeRichScanResultUtils;
import com.fenlalor.pcn.utils.JudgeIsUrlUtils;
import com.fenlalor.pcn.utils.LocationUtils;
import com.fenlalor.pcn.utils.StatusBarUtil;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.Spinner.BrowserModel;
import com.fenlalor.pcn.view.Spinner.MySpinner;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.fenlalor.pcn.view.popwindow.AuthenticationPopWindow;
import com.fenlalor.pcn.view.popwindow.CASPopWindow;
import com.fenlalor.pcn.view.popwindow.NewSigninPopWindow;
import com.fenlalor.pcn.view.popwindow.SigninPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：新首页Fragment
 **/

public class NewVersionHomeFragment extends BaseFragment<NewHomeModel, NewHomeView, NewHomePresenterImpl> implements NewHomeView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, LocationListener, SigninPopWindow.onSigninClickListener,
        CASPopWindow.OnItemClickListener, TabLayout.BaseOnTabSelectedListener, NewSigninPopWindow.onSigninClickListener, AuthenticationPopWindow.DialogAuthenticationCallback {
    /**
     * Shows the article list of the selected news column; initNewsRecycle attaches
     * mNewsItemDetailsAdapter to it, so its rows follow mNewItemDetailsList.
     */
    @BindView(R.id.recycleView)
    RecyclerView newsRecycle;
    private NewsAdapter mNewsAdapter;
    /**
     * APK file name handed to the downloader; initUpdate sets it from the remote version before
     * the update dialog can call downloadApk.
     */
    private String fileName;
    /**
     * Window alpha applied while the CAS popup is open; 0.7 by default, lowered to 0.3 by
     * onChangeSignStatusEvent.
     */
    private float mTransparency = 0.7f;
    private NewSigninPopWindow mNewSigninPopWindow;
    private AuthenticationPopWindow mAuthenticationPopWindow;
    /**
     * Set nowhere in this class.
     */
    VerifyCommonDialog verifyCommonDialog;
    @BindView(R.id.tv_weather)
    TextView tvWeatherCity;
    @BindView(R.id.tv_weather2)
    TextView tvWeather;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    private RxPermissions mRxPermissions;
    private CASPopWindow mCASPopWindow;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.spinner)
    MySpinner spinner;
    @BindView(R.id.browserHintEv)
    EditText browserHintEv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //搜索栏
    @BindView(R.id.ll_searchBar)
    LinearLayout ll_searchBar;
    @BindView(R.id.ll_searchBar_top)
    LinearLayout ll_searchBar_top;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.frag_container)
    FrameLayout frag_container;
    @BindView(R.id.frag_container_center)
    FrameLayout frag_container_center;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, together with
     * the literal 100 used for face detection. The two public codes can be read by other classes.
     */
    private static final int REQUEST_SCAN_CODE = 1001;
    private static final int MYDESK_TO_LOGIN_CODE = 1002;
    private static final int MYCAS_TO_LOGIN_CODE = 1003;
    private static final int SIGN_TO_LOGIN_CODE = 1004;
    public static final int MY_SUBSCRIPTION_NEWS_CODE = 1005;
    public static final int REQUEST_SUBSCRIPTION_NEWS_CODE = 1006;
    /**
     * Built on the first showLoading call and reused for every later one.
     */
    private QMUITipDialog loadingDialog;
    @BindView(R.id.ly_parent_search)
    RelativeLayout ly_parent_search;
    @BindView(R.id.ly_my_desk)
    RelativeLayout ly_my_desk;
    @BindView(R.id.iv_top_ad)
    ImageView iv_top_ad;
    @BindView(R.id.iv_center_ad)
    ImageView iv_center_ad;
    //公告滚动栏
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    private String mTopAD = "";
    private String mCenterAD = "";

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_version_home;
    }

    /**
     * Creates the permission helper that startLocation, initUpdate, startQrCode and
     * startFaceRecognition depend on, so it must exist before any of them runs; the EventBus
     * registration made here is undone in onDestroyView.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mRxPermissions = new RxPermissions(this);
    }

    /**
     * Order matters: initPopWindow creates the sign-in popup that initSignStatus shows,
     * initNewsRecycle creates the adapter that the cache and news callbacks write into, initPull
     * builds the CAS popup that initHotCas shows, and getNewsinterval loads the interval before a
     * news tab selection checks it. Sign status is requested only for a logged-in user.
     */
    @Override
    protected void initView(View view) {
        tab.addOnTabSelectedListener(this);
        initPopWindow();
        initSearchBar();
        initNewsRecycle();
        startLocation();
        initPull();
        initSpinner();
        getNewsinterval();
        presenter.getData(false);
        presenter.getUserSubscribeNew();
        if (AppDataUtils.hasLogin()) {
            presenter.getSignStatus(AppDataUtils.getNodeCode());
        }
        initAdData();
        initUpdate();
    }

    @Override
    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public NewHomeModel createModel() {
        return new NewHomeModel();
    }

    @Override
    public NewHomePresenterImpl createPresenter() {
        return new NewHomePresenterImpl(getActivity());
    }

    @Override
    public NewHomeView createView() {
        return this;
    }

    /**
     * Sets up the collapsing header and the CAS / navigation tab pair, and puts the fragments that
     * match the login state into the two containers.
     */
    private void initSearchBar() {
        // Keeps the collapsed toolbar tall enough for the status bar plus a 62 dp search row, so
        // the pinned search bar sits below the status bar.
        mCollapsingToolbarLayout.setMinimumHeight(StatusBarUtil.getStatusBarHeight(getActivity()) + SizeUtils.dp2px(62));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar is fully collapsed when the offset cancels the scroll range: with a
                // range of 300 px, an offset of -300 gives 0 and the top search bar with a white
                // background shows; any other offset, such as -120, keeps the in-header search bar
                // and a transparent status bar.
                if (verticalOffset + mAppBarLayout.getTotalScrollRange() == 0) {
                    ll_searchBar_top.setVisibility(View.VISIBLE);
                    ll_searchBar.setVisibility(View.GONE);
                    ly_parent_search.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                    StatusBarUtil.immersive(getActivity(), ContextCompat.getColor(getActivity(), R.color.white));
                } else {
                    ll_searchBar_top.setVisibility(View.GONE);
                    ll_searchBar.setVisibility(View.VISIBLE);
                    ly_parent_search.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    StatusBarUtil.immersive(getActivity());
                }
            }
        });
        // Position 0 is the CAS page and position 1 the navigation page; both tab listeners below
        // switch on these positions, so adding or reordering tabs means updating them.
        mTabLayout.addTab(mTabLayout.newTab().setText("CAS程序"));
        mTabLayout.addTab(mTabLayout.newTab().setText("网址导航"));
        // Adding the first tab selects it before any listener exists; this delayed select of tab 1
        // fires after the listener below is attached, so a logged-out user lands on the navigation
        // page through its case 1.
        mTabLayout.postDelayed(() -> {
            if (!AppDataUtils.hasLogin()) {
                mTabLayout.getTabAt(1).select();
            }
        }, 100);
        mTabLayout.setSelectedTabIndicator(getResources().getDrawable(R.drawable.tab_indicator_style));
        // Logged-in users get the CAS fragment at 180 dp and the desk section; logged-out users
        // get the recommended desk at 230 dp with the desk section hidden.
        if (AppDataUtils.hasLogin()) {
            changeFragmentHeight(180);
            FragmentUtils.add(getFragmentManager(), CasFragment.getInstance(), R.id.frag_container);
            ly_my_desk.setVisibility(View.VISIBLE);
            frag_container_center.setVisibility(View.VISIBLE);
            // Checking the fragment list first avoids adding the same singleton fragment twice; an
            // already added desk is just asked to refresh.
            if (FragmentUtils.getFragments(getFragmentManager()).contains(NewMyDeskFragment.getInstance())) {
                NewMyDeskFragment.getInstance().updateMyDesk();
            } else {
                FragmentUtils.add(getFragmentManager(), NewMyDeskFragment.getInstance(), R.id.frag_container_center);
            }
        } else {
            changeFragmentHeight(230);
            FragmentUtils.add(getFragmentManager(), RecommendDeskFragment.getInstance(), R.id.frag_container);
            ly_my_desk.setVisibility(View.GONE);
            frag_container_center.setVisibility(View.GONE);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0://CAS程序
                        // A logged-out user cannot open the CAS page: login is started, tab 1 is
                        // reselected and the method returns before the CAS fragment is shown.
                        if (!AppDataUtils.hasLogin()) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivityForResult(intent, MYDESK_TO_LOGIN_CODE);
                            mTabLayout.getTabAt(1).select();
                            return;
                        }

                        // Fragments are hidden and shown rather than replaced, so each keeps its
                        // state across tab switches; one is added only if it is not in the manager
                        // yet.
                        FragmentUtils.hide(RecommendDeskFragment.getInstance());
                        if (FragmentUtils.getFragments(getFragmentManager()).contains(CasFragment.getInstance())) {
                            FragmentUtils.show(CasFragment.getInstance());
                        } else {
                            FragmentUtils.add(getFragmentManager(), CasFragment.getInstance(), R.id.frag_container);
                        }
                        changeFragmentHeight(180);
                        break;
                    case 1://网址导航
                        FragmentUtils.hide(CasFragment.getInstance());
                        if (FragmentUtils.getFragments(getFragmentManager()).contains(RecommendDeskFragment.getInstance())) {
                            FragmentUtils.show(RecommendDeskFragment.getInstance());
                        } else {
                            FragmentUtils.add(getFragmentManager(), RecommendDeskFragment.getInstance(), R.id.frag_container);
                        }
                        changeFragmentHeight(230);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
    }

    /**
     * Sets the tab content container height in dp, converted to pixels by DensityUtil so it
     * follows screen density; the cast requires the container's parent to be a LinearLayout.
     */
    private void changeFragmentHeight(int dp) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frag_container.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(getActivity(), dp);
        frag_container.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPull() {
        // The refresh layout is used only for pull-to-refresh, which opens the CAS popup; loading
        // more is turned off.
        refreshLayout.setEnableLoadMore(false);

        // The popup is built once over the same two lists that initHotCas later refills before
        // showing it.
        if (null == mCASPopWindow) {
            mCASPopWindow = new CASPopWindow(getActivity(), recentlyCasDesktopBeanList, hotCasDesktopBeanList);
            mCASPopWindow.createPopup();
            mCASPopWindow.setOnItemClickListener(this);
            mCASPopWindow.getPopupWindow().setAnimationStyle(R.style.AnimationFade);
            // Undoes the window dimming applied when the popup was shown.
            mCASPopWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // For a logged-in user the refresh asks the presenter for CAS data, whose result
                // arrives in initHotCas and opens the popup; a logged-out user only gets a hint
                // toast.
                if (AppDataUtils.hasLogin()) {
                    //刷新最近使用的CAS
                    if (null == recentlyCasDesktopBeanList) {
                        recentlyCasDesktopBeanList = new ArrayList<>();
                    }
                    presenter.getCas();
                } else {
                    ToastUtils.showShort(getString(R.string.str_cas_recently_hint));
                }
                // The indicator is closed right away rather than when the CAS data comes back.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Builds the four search engine choices, restores the saved choice and wires the search box so
     * that an IME search action runs search().
     */
    private void initSpinner() {
        ArrayList<BrowserModel> mBrowserModelList = new ArrayList<>();
        BrowserModel mBrowserModel_BD = new BrowserModel();
        mBrowserModel_BD.setBrowserIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_liulanqi_baidu));
        mBrowserModel_BD.setBrowserName(getResources().getString(R.string.str_browser_baidu));
        mBrowserModel_BD.setUrlHost(getResources().getString(R.string.str_browser_baidu_host));

        BrowserModel mBrowserModel_SG = new BrowserModel();
        mBrowserModel_SG.setBrowserIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_liulanqi_sogo));
        mBrowserModel_SG.setBrowserName(getResources().getString(R.string.str_browser_sougou));
        mBrowserModel_SG.setUrlHost(getResources().getString(R.string.str_browser_sougou_host));

        BrowserModel mBrowserModel_360 = new BrowserModel();
        mBrowserModel_360.setBrowserIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_liulanqi_360));
        mBrowserModel_360.setBrowserName(getResources().getString(R.string.str_browser_360));
        mBrowserModel_360.setUrlHost(getResources().getString(R.string.str_browser_360_host));

        BrowserModel mBrowserModel_BY = new BrowserModel();
        mBrowserModel_BY.setBrowserIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_liulanqi_biying));
        mBrowserModel_BY.setBrowserName(getResources().getString(R.string.str_browser_biying));
        mBrowserModel_BY.setUrlHost(getResources().getString(R.string.str_browser_biying_host));

        // List order defines the index saved under "browser", so reordering or removing entries
        // changes what a stored preference points to; a stored index must stay within 0 to 3.
        mBrowserModelList.add(mBrowserModel_BD);
        mBrowserModelList.add(mBrowserModel_SG);
        mBrowserModelList.add(mBrowserModel_360);
        mBrowserModelList.add(mBrowserModel_BY);
        // The saved index, 0 when none was stored, picks the engine whose host prefix search()
        // prepends to the query.
        int browserPosition = SPUtils.getInstance("user_info").getInt("browser", 0);
        baseSearchUrl = mBrowserModelList.get(browserPosition).getUrlHost();
        Utils.setBrowserModelList(mBrowserModelList);
        spinner.setData(mBrowserModelList);
        spinner.setOnItemSelectedListener(new MySpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Persisting the position lets the next initSpinner call restore the same engine.
                SPUtils.getInstance("user_info").put("browser", position);
                baseSearchUrl = mBrowserModelList.get(position).getUrlHost();
            }
        });
        browserHintEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed by returning true even when the box is empty, in
                // which case nothing happens; other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchContent)) {
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
        browserHintEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchContent mirrors the box after every edit, so search() reads it instead of
                // querying the view.
                searchContent = s.toString();
            }
        });
    }

    /**
     * Current search text and the selected engine's host prefix, kept up to date by the listeners
     * in initSpinner.
     */
    private String searchContent;
    private String baseSearchUrl;

    /**
     * 开始定位
     */
    private void startLocation() {
        mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // This fragment is passed as the LocationListener, so results come back to
                        // locationSuccess or locationFail.
                        new LocationUtils(getActivity(), this).startLocation();
                    }
                }, e -> ToastUtils.showShort(getString(R.string.permission_location)));
    }

    @SuppressLint("ResourceType")
    private void initPopWindow() {
        mNewSigninPopWindow = new NewSigninPopWindow(getActivity());
        mNewSigninPopWindow.createPopup();
        mNewSigninPopWindow.setOutsideTouchable(false);
        mNewSigninPopWindow.setOnSigninClickListener(this);
        mNewSigninPopWindow.getPopupWindow().setAnimationStyle(R.style.pop_anim_style);
        mNewSigninPopWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));

        mAuthenticationPopWindow = new AuthenticationPopWindow(getActivity(), this);
        mAuthenticationPopWindow.createPopup();
        mAuthenticationPopWindow.setOutsideTouchable(false);
        mAuthenticationPopWindow.getPopupWindow().setAnimationStyle(R.style.pop_anim_style);
        mAuthenticationPopWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
    }

    @Override
    protected void everySwitchFragmentShow() {
        super.everySwitchFragmentShow();
        //未设置不再提示、已登录且未签到时，获取签到状态
        if (!SPUtils.getInstance("sp_no_prompt_sign_cache").getBoolean(AppDataUtils.getUserSignCache(), false) && AppDataUtils.hasLogin()) {
            // A known signed state (1) skips the request; the presenter null check covers a call
            // before the base class has created it.
            if (signStatus == 0 && null != presenter) {
                presenter.getSignStatus(AppDataUtils.getNodeCode());
            }
        }
        if (AppDataUtils.hasLogin()) {
            mTabLayout.getTabAt(0).select();
        }
    }

    /**
     * Notice bar items; marquee positions index into this list, so it must keep the same order as
     * the titles handed to the marquee.
     */
    private List<NewsBean> mNewsBeans = new ArrayList<>();
    private NewsItemDetailsAdapter mNewsItemDetailsAdapter;
    /**
     * True when the last sign status asked for face sign-in; faceSignin chooses between the face
     * path and a plain sign with it.
     */
    private boolean isSwipingFace = true;
    private List<LatestNewsBean> mNewItemDetailsList = new ArrayList<>();
    /**
     * Subscribed news columns in the same order as the tabs of the tab view, because onTabSelected
     * reads the column by tab position.
     */
    private List<NewsClassificationBean> mNewColumnList = new ArrayList<>();
    /**
     * Columns chosen in the subscription screen, held until the presenter confirms the update and
     * updateUserSubscribe copies them into mNewColumnList.
     */
    private List<NewsClassificationBean> mSubscribesNewColumnList = new ArrayList<>();

    private void initNewsRecycle() {
        // The list uses mNewsItemDetailsAdapter; nested scrolling is off so the list moves with
        // the surrounding scroll container instead of scrolling on its own.
        mNewsAdapter = new NewsAdapter(mNewsBeans);
        mNewsItemDetailsAdapter = new NewsItemDetailsAdapter(mNewItemDetailsList);
        newsRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsRecycle.setHasFixedSize(true);
        newsRecycle.setNestedScrollingEnabled(false);
        newsRecycle.setAdapter(mNewsItemDetailsAdapter);
        //监听子控件
        mNewsItemDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String sourcelink = mNewItemDetailsList.get(position).getSourcelink();
                Bundle bundle = new Bundle();
                bundle.putString("url", sourcelink);
                bundle.putBoolean("to_share_mark", true);
                WebViewActivity.actionStart(getActivity(), bundle);
            }
        });
    }

    private String androidcontent = "";
    private String androidversion = "";
    private String androidurl = "";

    /**
     * Refresh interval for the recommended column, read from ConfigManager under "newsinterval"
     * and compared against the saved fetch time in onTabSelected.
     */
    private int mNewInterval = 0;

    private void getNewsinterval() {
        mNewInterval = ConfigManager.getInstance().getIntValue("newsinterval");
    }

    /**
     * Reads the remote version, notes and download URL, then, once storage and phone-state
     * permissions are all granted, compares versions and shows the update dialog when
     * Utils.updateApp reports a newer one.
     */
    private void initUpdate() {
        androidcontent = ConfigManager.getInstance().getStringValue("androidcontent");
        androidversion = ConfigManager.getInstance().getStringValue("androidversion");
        androidurl = ConfigManager.getInstance().getStringValue("androidurl");
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        if (Utils.updateApp(AppUtils.getAppVersionName(), androidversion)) {
                            // For a remote version of 2.1.0 the file name becomes "Pcn_2.1.0.apk".
                            fileName = "Pcn_" + androidversion + ".apk";
                            showUpdateDialog(androidurl, androidcontent);
                        }
                    }
                }, e -> ToastUtils.showShort(getString(R.string.permission_storage)));

    }

    /**
     * Shows a dialog that back presses and outside touches cannot close, with the notes
     * scrollable; its button either downloads the APK or opens the app market.
     */
    private void showUpdateDialog(String url, String content) {
        View view = View.inflate(getActivity(), R.layout.dialog_updata, null);
        Dialog updateDialog = new Dialog(getActivity(), R.style.loading_dialog);
        updateDialog.setContentView(view);
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭
        updateDialog.show();
        RelativeLayout detailsLayout = view.findViewById(R.id.detailsLayout);
        TextView updateInstructionsTv = view.findViewById(R.id.updateInstructionsTv);
        Button mCompleteBtn = view.findViewById(R.id.completeBtn);
        ImageView mUpdateIv = view.findViewById(R.id.updateIv);
        updateInstructionsTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateInstructionsTv.setText(content);
        SizeUtils.getMeasuredHeight(mUpdateIv);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailsLayout.getLayoutParams();
        detailsLayout.setLayoutParams(layoutParams);
        detailsLayout.requestLayout();
        //立即更新按钮点击
        mCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty URL the market opens and the dialog stays up; with any other URL
                // the dialog closes first, then a valid URL is downloaded and anything else goes
                // to the market.
                if (ObjectUtils.isEmpty(url)) {
                    //跳转至应用市场
                    AppMarketUtils.gotoMarket(getActivity());
                } else {
                    updateDialog.dismiss();
                    if (RegexUtils.isURL(url)) {
                        downloadApk(url);
                    } else {
                        //跳转至应用市场
                        AppMarketUtils.gotoMarket(getActivity());
                    }
                }
            }
        });
    }

    private boolean isDownloadSuccess = false;
    private File mApkFile = null;

    /**
     * Downloads the APK into the app's downloads directory under fileName with a 0 to 100 progress
     * dialog that cannot be cancelled, then starts the installer.
     */
    private void downloadApk(String url) {
        File externalFilesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final String path = externalFilesDir.getPath();
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(getString(R.string.str_downloading));
        progressDialog.setMessage(getString(R.string.str_please_wait));
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);

        // A file already downloaded in this fragment's lifetime is installed again without a new
        // download.
        if (isDownloadSuccess && null != mApkFile) {
            AppUtils.installApp(mApkFile);
        } else {
            progressDialog.show();
            FrontDownloadUtil.get().download(url, path, fileName, new FrontDownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Recording the file lets a second tap of the update button reuse it through
                    // the branch above.
                    isDownloadSuccess = true;
                    mApkFile = file;
                    AppUtils.installApp(file);
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress values are applied straight to the dialog, whose maximum is 100.
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showShort("下载失败,请稍后重试!");
                }
            });
        }
    }

    /**
     * Turns the search text into a URL and opens it in the web view, then clears the box; empty
     * text does nothing.
     */
    private void search() {
        String url;
        if (!ObjectUtils.isEmpty(searchContent)) {
            if (JudgeIsUrlUtils.isUrl(searchContent)) {
                if (searchContent.matches("^((http|https)://).*")) {
                    url = searchContent;
                } else {
                    url = "http://" + searchContent;
                }
            } else {
                url = baseSearchUrl + Utils.escapeQueryValue(searchContent);
            }
            // Html.fromHtml decodes HTML entities, so a "&amp;" inside the text reaches the web
            // view as "&".
            String htmlString = Html.fromHtml(url).toString();
            Bundle bundle = new Bundle();
            bundle.putString("url", htmlString);
            WebViewActivity.actionStart(getActivity(), bundle);
            browserHintEv.setText("");
        }
    }

    @Override
    @OnClick({R.id.iv_add, R.id.tv_more_notice, R.id.tv_all_desk, R.id.iv_sign, R.id.iv_white_scan, R.id.iv_black_scan, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_white_scan:
            case R.id.iv_black_scan:
            //开始扫码
            startQrCode();
            break;
            case R.id.tv_more_notice:
                NoticeListActivity.actionStart(getActivity());
                break;
            case R.id.tv_all_desk:
                MyDeskActivity.actionStart(getActivity());
                break;
            case R.id.iv_add:
                // A logged-in user opens the column picker with the current columns, and the
                // result returns under MY_SUBSCRIPTION_NEWS_CODE; otherwise login is started and a
                // successful login reloads the subscriptions.
                if (AppDataUtils.hasLogin()) {//是否登录
                    Intent intent = new Intent(getActivity(), NewsClassificationActivity.class);
                    intent.putParcelableArrayListExtra("newColumnList", (ArrayList<? extends Parcelable>) mNewColumnList);
                    startActivityForResult(intent, MY_SUBSCRIPTION_NEWS_CODE);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, REQUEST_SUBSCRIPTION_NEWS_CODE);
                }
                break;
            case R.id.iv_search:
            startActivity(new Intent(getActivity(), HomeSearchActivity.class));
            break;
            case R.id.iv_sign:
            // A signed user (status 1) goes to the sign-in calendar; otherwise a logged-in user
            // has the status fetched again with isForceShowSign set, so initSignStatus shows the
            // popup even when the no-prompt flag is set.
            if (signStatus == 1) {
                NewSigninCalendarActivity.actionStart(getActivity(), signStatus);
            } else {
                if (AppDataUtils.hasLogin()) {
                    isForceShowSign = true;
                    presenter.getSignStatus(AppDataUtils.getNodeCode());
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, SIGN_TO_LOGIN_CODE);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Opens the scanner once camera and storage read permissions are both granted; the scanned
     * text comes back in onActivityResult under REQUEST_SCAN_CODE.
     */
    private void startQrCode() {
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        startActivityForResult(new Intent(getActivity(), QrcodeScanActivity.class),
                                REQUEST_SCAN_CODE);
                    }
                }, e -> ToastUtils.showShort(getString(R.string.permission_camera)));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url = mNewsBeans.get(position).getUrl();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewActivity.actionStart(getActivity(), bundle);
    }

    //获取定位成功
    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
        double longitude = aMapLocation.getLongitude();
        double latitude = aMapLocation.getLatitude();
        SPUtils.getInstance("sp_location").put("longitude", longitude + "");
        SPUtils.getInstance("sp_location").put("latitude", latitude + "");
        //保存定位
        presenter.saveLocation(longitude, latitude);

        //获取到城市信息并且定位天气未获取过
        String cityName = aMapLocation.getCity();
        // Weather is requested at most until a showWeather callback has arrived, and only when the
        // location carries a non-empty city name.
        if (isGetWhether && null != cityName && !"".equals(cityName)) {
            presenter.getWeather(cityName);
        }
        String result = "locationSuccess: " +
                "\ncityName:" + cityName +
                "\nlongitude:" + longitude +
                "\nlatitude:" + latitude;
        Log.e(this.getClass().getSimpleName(), result);
    }

    //获取定位失败，显示缓存的天气
    @Override
    public void locationFail(AMapLocation aMapLocation) {
        String weatherCache = AppDataUtils.getWeatherCache();
        if (ObjectUtils.isNotEmpty(weatherCache)) {
            WeatherBean weatherBean = GsonUtils.fromJson(weatherCache, WeatherBean.class);
            this.tvTemp.setText(weatherBean.getTemperature() + "°");
            this.tvWeatherCity.setText("" + weatherBean.getCityname());
            this.tvWeather.setText(weatherBean.getWeathertype());
            this.tvWeather.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通告信息
     *
     * @param newsBeans
     */
    @Override
    public void showNews(List<NewsBean> newsBeans) {

        if (!ObjectUtils.isEmpty(newsBeans)) {
            mNewsBeans.clear();
            mNewsBeans.addAll(newsBeans);
            Gson gson = new Gson();
            String result = gson.toJson(mNewsBeans);
            // The JSON saved here is what showNoticeCache reads back, so the notice bar can be
            // filled before the network answers.
            CommSharedUtil.getInstance(mContext).putString("news_notice_cache", result);
            List<String> info = new ArrayList<>();
            for (int i = 0; i < newsBeans.size(); i++) {
                info.add(newsBeans.get(i).getTitle());
            }
            marqueeView.startWithList(info);
            // The second call restarts the marquee with the bottom-in and top-out animations.
            marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);

            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    NewsBean bean = mNewsBeans.get(position);
                    String url = bean.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "" + (url.matches("^((http|https)://).*") ? url : "http://" + url));
                    WebViewActivity.actionStart(getActivity(), bundle);
                }
            });
        }
    }

    @Override
    public void showSubscribeCache() {//展示订阅（标题行）缓存
        if (mNewColumnList.size() == 0 && ObjectUtils.isNotEmpty(AppDataUtils.getUserSubscribeList())) {
            mNewColumnList.clear();
            mNewColumnList = Utils.jsonToBeanList(AppDataUtils.getUserSubscribeList(), NewsClassificationBean.class);
            for (NewsClassificationBean bean : mNewColumnList) {
                TabLayout.Tab tabCommon = tab.newTab();
                View tabType = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
                TextView tvTab = tabType.findViewById(R.id.tv_tab);
                tvTab.setText(bean.getName());
                tabCommon.setCustomView(tabType);
                tab.addTab(tabCommon);
            }
        }
    }

    @Override
    public void showNewsListCache() {//显示新闻列表（内容列表）缓存
        if (mNewItemDetailsList.size() == 0 && ObjectUtils.isNotEmpty(AppDataUtils.getRecommendNewList())) {
            mNewItemDetailsList.clear();
            mNewItemDetailsList = Utils.jsonToBeanList(AppDataUtils.getRecommendNewList(), LatestNewsBean.class);
            mNewsItemDetailsAdapter.setNewData(mNewItemDetailsList);
            mNewIsRecommend = true;
        }
    }

    @Override
    public void showNoticeCache() {//通告信息缓存(通告栏标题滚动)
        if (ObjectUtils.isNotEmpty(CommSharedUtil.getInstance(mContext).getString("news_notice_cache"))) {
            mNewsBeans.clear();
            mNewsBeans = Utils.jsonToBeanList(CommSharedUtil.getInstance(mContext)
                    .getString("news_notice_cache"), NewsBean.class);
            List<String> infoNotice = new ArrayList<>();

            for (int i = 0; i < mNewsBeans.size(); i++) {
                infoNotice.add(mNewsBeans.get(i).getTitle());
            }
            //设置文本
            marqueeView.startWithList(infoNotice);
            marqueeView.startWithList(infoNotice, R.anim.anim_bottom_in, R.anim.anim_top_out);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    Bundle bundle = new Bundle();
                    NewsBean bean = mNewsBeans.get(position);
                    String url = bean.getUrl();
                    bundle.putString("url", "" + (url.matches("^((http|https)://).*") ? url : "http://" + url));
                    WebViewActivity.actionStart(getActivity(), bundle);
                }
            });
        }
    }

    //天气情况
    private boolean isGetWhether = true;

    @Override
    public void showWeather(WeatherBean weather) {
        isGetWhether = false;
        this.tvTemp.setText(weather.getTemperature() + "°");
        this.tvWeatherCity.setText("" + weather.getCityname());
        this.tvWeather.setText(weather.getWeathertype());
        this.tvWeather.setVisibility(View.VISIBLE);
        AppDataUtils.saveWeatherCache(GsonUtils.toJson(weather));
    }

    /**
     * Sign-in state from the last status response: signStatus 0 is treated as not signed and 1 as
     * signed, signedCount is the server's count, faceNodeCode is the code passed from
     * startFaceRecognition to faceCompare, and the two flags mark a locked account and a
     * user-forced popup.
     */
    private int signStatus = 0;
    private int signedCount = 0;
    private String faceNodeCode;
    private boolean mFrozenStatus = false;
    private boolean isForceShowSign = false;

    //初始化签到信息
    @Override
    public void initSignStatus(SignedStatusBean signedStatusBean) {
        isSwipingFace = signedStatusBean.isFaceSwiping() == 0;//0为刷脸签到
        signedCount = signedStatusBean.getSignedcount();
        signStatus = signedStatusBean.getSignstatus();
        SPUtils.getInstance("user_info").getInt("authstate", 0);
        if (signedStatusBean.isIslock()) {
            mFrozenStatus = true;
        }
        if (null == mNewSigninPopWindow) {
            mNewSigninPopWindow = new NewSigninPopWindow(getActivity());
        }
        // A forced request from the sign button shows the popup and clears the flag; an automatic
        // check shows it only when the user has not chosen to stop the prompt.
        if (signStatus == 0) {
            if (isForceShowSign) {
                isForceShowSign = false;
                mNewSigninPopWindow.updateSignStatus();
                mNewSigninPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                backgroundAlpha(0.7f);
            } else {
                if (!SPUtils.getInstance("sp_no_prompt_sign_cache").getBoolean(AppDataUtils.getUserSignCache(), false)) {
                    mNewSigninPopWindow.updateSignStatus();
                    mNewSigninPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.7f);
                }
            }
        }
    }

    //打开刷脸认证接口
    @Override
    public void startFaceRecognition(String code) {
        faceNodeCode = code;
        mNewSigninPopWindow.dismiss();
        mRxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                startActivityForResult(new Intent(getActivity(), FaceDetectExpActivity.class), 100);
            }
        }, e -> ToastUtils.showShort(getString(R.string.permission_camera)));
    }

    @Override
    public void finishRefresh() {

    }

    //点击刷脸签到按钮
    @Override
    public void faceSignin() {
        if (isSwipingFace) {
            // unique() returns the one matching record or null, so a missing record leads to the
            // failure toast.
            if (ObjectUtils.isNotEmpty(DBManager.getInstance(getActivity()).getDaoSession()
                    .getBaiduFaceInfoDao().queryBuilder()
                    .where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode()))
                    .build().unique())) {
                // A locked account is logged out with the frozen flag in the bundle and the flag
                // is reset; otherwise the presenter validates the account.
                if (mFrozenStatus) {
                    //账号冻结
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_frozen_status", true);
                    AppDataUtils.exitLoginAndClearUser(getActivity(), bundle);
                    mNewSigninPopWindow.dismiss();
                    mFrozenStatus = false;
                } else {
                    //验证
                    presenter.validateAccount(AppDataUtils.getNodeCode());
                }
            } else {
                ToastUtils.showShort("验证失败,请稍后重试!");
            }
        } else {
            presenter.sign();
        }
    }

    //弹框注册操作
    @Override
    public void registerFace() {
        mNewSigninPopWindow.dismiss();
        mAuthenticationPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    //签到成功
    @Override
    public void Signed(SignedStatusBean bean) {
        mNewSigninPopWindow.dismiss();
        signedCount = bean.getSignedcount();
        signStatus = 1;
        ToastUtils.showShort("签到成功");

        AdBean adBean = AdUtils.getAd("P202011240007");
        if (ObjectUtils.isNotEmpty(adBean) && adBean.getStatus() == 1) {
            List<AdBean.CustomsBean> customs = adBean.getCustoms();
            if (ObjectUtils.isNotEmpty(customs)) {
                String link = customs.get(0).getLink();
                if (ObjectUtils.isNotEmpty(link)) {
                    // Records the action with code 2, the same code loadAdData uses when an ad
                    // image is clicked.
                    AdUtils.actionRecord((adBean.getCustoms().get(0)).getAdNo(), 2);
                    WebViewActivity.actionStart(getActivity(), Utils.getDynamicUrl(link));
                } else {
                    NewSigninCalendarActivity.actionStart(getActivity(), signStatus);
                }
            } else {
                NewSigninCalendarActivity.actionStart(getActivity(), signStatus);
            }
        } else {
            NewSigninCalendarActivity.actionStart(getActivity(), signStatus);
        }
    }

    /**
     * Lists shared with the CAS popup; initHotCas clears and refills them in place so that the
     * popup built in initPull keeps seeing them.
     */
    private ArrayList<CASDesktopBean> hotCasDesktopBeanList = new ArrayList<>();
    private ArrayList<CASDesktopBean> recentlyCasDesktopBeanList = new ArrayList<>();

    //显示热门和最近使用的CAS
    @Override
    public void initHotCas(List<CASDesktopBean> casDesktopBeanList) {
        hotCasDesktopBeanList.clear();
        hotCasDesktopBeanList.addAll(casDesktopBeanList);
        recentlyCasDesktopBeanList.clear();

        // Recently used CAS entries are stored as JSON under a key from
        // AppDataUtils.getNodeIdCasCache(); an empty string leaves the recent list empty.
        String recentlyHistoryConfig = SPUtils.getInstance("sp_user_config_cache")
                .getString(AppDataUtils.getNodeIdCasCache(), "");
        if (!ObjectUtils.isEmpty(recentlyHistoryConfig)) {
            recentlyCasDesktopBeanList.addAll(new Gson().
                    fromJson(recentlyHistoryConfig, new TypeToken<ArrayList<CASDesktopBean>>() {
                    }.getType()));
        }

        mCASPopWindow.updataView(recentlyCasDesktopBeanList, hotCasDesktopBeanList);
        mCASPopWindow.scrollToTop();
        mCASPopWindow.showAtLocation(getView(), Gravity.TOP, 0, 0);
        backgroundAlpha(mTransparency);

    }

    //热门或者最近使用CAS点击
    @Override
    public void onCardClick(CASDesktopBean casDesktopBean) {
        String homeurl = casDesktopBean.getHomeurl();
        String sid = casDesktopBean.getSid() + "";
        Bundle bundle = new Bundle();
        bundle.putString("url", Utils.getDynamicUrl(homeurl, sid));
        bundle.putString("intent_type", "intent_type_cas");
        bundle.putParcelable("casBean", casDesktopBean);
        WebViewActivity.actionStart(getActivity(), bundle);
        mCASPopWindow.addRecentlyUsedCas(casDesktopBean);
    }

    private boolean isNoticeCasRefresh = false;

    //添加CAS
    @Override
    public void addCas(CASDesktopBean casDesktopBean) {
        mCASPopWindow.addCardView(casDesktopBean);
        if (isNoticeCasRefresh) {
            EventBus.getDefault().post(new WebEvent(2000, ""));
            isNoticeCasRefresh = false;
        }
    }

    //显示订阅（标题行）
    @Override
    public void showNewColumn(MySubscribeNewsChannelModel newsChannelModel) {
        if (newsChannelModel.getSubscribes() != null) {
            mNewColumnList.clear();
            mNewColumnList.addAll(newsChannelModel.getSubscribes());
            AppDataUtils.saveUserSubscribeList(GsonUtils.toJson(newsChannelModel.getSubscribes()));
        }
        // Removing all tabs first keeps tab positions aligned with mNewColumnList indexes, which
        // onTabSelected relies on.
        tab.removeAllTabs();
        for (NewsClassificationBean bean : mNewColumnList) {
            TabLayout.Tab tabCommon = tab.newTab();
            View tabType = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
            TextView tvTab = tabType.findViewById(R.id.tv_tab);
            tvTab.setText(bean.getName());
            tabCommon.setCustomView(tabType);
            tab.addTab(tabCommon);
        }
    }

    /**
     * True while the next showNewsInfo result belongs to the recommended column and should be
     * saved with a timestamp; starts true so the first result is cached.
     */
    private boolean mNewIsRecommend = true;

    @Override
    public void showNewsInfo(LatestNewsModel latestNewsModel) {//显示新闻列表（内容列表）
        if (latestNewsModel.getNews() != null) {
            mNewItemDetailsList.clear();
            mNewItemDetailsList.addAll(latestNewsModel.getNews());
            mNewsItemDetailsAdapter.setNewData(mNewItemDetailsList);
            // Saving the fetch time together with the list lets onTabSelected serve the cached
            // list until the configured interval has passed.
            if (mNewIsRecommend) {
                //记录时间
                AppDataUtils.saveNewIntervalTime(TimeUtils.getTime(System.currentTimeMillis()));
                AppDataUtils.saveRecommendNewList(GsonUtils.toJson(mNewItemDetailsList));
                mNewIsRecommend = false;
            }
        }
    }

    //更新用户订阅
    @Override
    public void updateUserSubscribe() {
        if (mSubscribesNewColumnList.size() > 0) {
            mNewColumnList.clear();
            mNewColumnList.addAll(mSubscribesNewColumnList);
            tab.removeAllTabs();
            for (NewsClassificationBean bean : mNewColumnList) {
                TabLayout.Tab tabCommon = tab.newTab();
                View tabType = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
                TextView tvTab = tabType.findViewById(R.id.tv_tab);
                tvTab.setText(bean.getName());
                tabCommon.setCustomView(tabType);
                tab.addTab(tabCommon);
            }
        }
    }

    int num = 0;

    /**
     * 认证验证回调
     */
    @Override
    public void faceContrastSuccess() {
        presenter.sign();
    }

    private void initAdData() {
        loadAdData();
    }

    /**
     * Shows or hides the top and center ad images according to each slot's status, records a
     * display with code 1 and sets a click handler that records code 2 and opens the link.
     */
    private void loadAdData() {
        AdBean mTopAdBean = AdUtils.getAd("P202011240006");
        AdBean mCenterAdBean = AdUtils.getAd("P202011240000");
        if (ObjectUtils.isNotEmpty(mTopAdBean) && mTopAdBean.getStatus() == 1) {//广告位开启投放
            iv_top_ad.setVisibility(View.VISIBLE);
            AdUtils.actionRecord(mTopAdBean.getCustoms().get(0).getAdNo(), 1);
            Glide.with(mContext).load(mTopAdBean.getCustoms().get(0).getImage()).into(iv_top_ad);
            String link = mTopAdBean.getCustoms().get(0).getLink();
            // The link is read once while loading; a click on an ad without a link does nothing.
            iv_top_ad.setOnClickListener(v -> {
                if (ObjectUtils.isNotEmpty(link)) {
                    AdUtils.actionRecord((mTopAdBean.getCustoms().get(0)).getAdNo(), 2);
                    WebViewActivity.actionStart(getActivity(), Utils.getDynamicUrl(link));
                }
            });
        } else {
            iv_top_ad.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(mCenterAdBean) && mCenterAdBean.getStatus() == 1) {//广告位开启投放
            iv_center_ad.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mCenterAdBean.getCustoms().get(0).getImage()).into(iv_center_ad);
            AdUtils.actionRecord(mCenterAdBean.getCustoms().get(0).getAdNo(), 1);
            String link = mCenterAdBean.getCustoms().get(0).getLink();
            iv_center_ad.setOnClickListener(v -> {
                if (ObjectUtils.isNotEmpty(link)) {
                    AdUtils.actionRecord((mCenterAdBean.getCustoms().get(0)).getAdNo(), 2);
                    WebViewActivity.actionStart(getActivity(), Utils.getDynamicUrl(link));
                }
            });
        } else {
            iv_center_ad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddCardClick(int i, CASDesktopBean casDesktopBean) {
        String startappident = casDesktopBean.getStartappident();
        int refid = casDesktopBean.getId();
        String homeurl = casDesktopBean.getHomeurl();
        String sid = casDesktopBean.getSid();
        if (!ObjectUtils.isEmpty(startappident)) {
            // The launch string holds a URI and a package name separated by a comma, so "a,b"
            // gives data[0] "a", which is parsed as the intent's data, and data[1] "b", which is
            // checked as an installed package.
            String[] data = startappident.split(",");
            if (AppUtils.isAppInstalled(data[1])) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(data[0]));
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", Utils.getDynamicUrl(homeurl, sid));
                bundle.putString("appid", refid + "");
                bundle.putString("intent_type", "intent_type_cas");
                bundle.putParcelable("casBean", casDesktopBean);
                WebViewActivity.actionStart(getActivity(), bundle);
            }
        } else {
            presenter.createCas(refid);
            isNoticeCasRefresh = true;
        }
    }

    //更新背景弹窗透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_CODE:
                // The scanner returns its text under "qr_scan_result", which is handed to
                // HandlerQrCodeRichScanResultUtils; a null intent is ignored.
                if (!ObjectUtils.isEmpty(data)) {
                    Bundle bundle = data.getExtras();
                    String codedContent = bundle.getString("qr_scan_result");
                    HandlerQrCodeRichScanResultUtils.handleDecode(getActivity(), codedContent);
                }
                break;
            case SIGN_TO_LOGIN_CODE:
                // Sign status is fetched again whatever the login result was.
                presenter.getSignStatus(AppDataUtils.getNodeCode());
                break;
            case MY_SUBSCRIPTION_NEWS_CODE:
                // The column picker reports success with its own request code as the result code,
                // not RESULT_OK.
                if (resultCode == MY_SUBSCRIPTION_NEWS_CODE && !ObjectUtils.isEmpty(data)) {
                    String subscribes = data.getStringExtra("subscribes");
                    // The picked columns are stored before the presenter call because
                    // updateUserSubscribe reads them once the server accepts the change.
                    mSubscribesNewColumnList = Utils.jsonToBeanList(subscribes, NewsClassificationBean.class);
                    presenter.updateUserSubscribe(subscribes);
                }
                break;
            case REQUEST_SUBSCRIPTION_NEWS_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.getUserSubscribeNew();
                }
                break;
            //百度人脸检测回调
            case 100:
                // Face detection returns the best image path under "bestimage_path"; an empty path
                // shows a toast and skips the comparison.
                if (!ObjectUtils.isEmpty(data)) {
                    //获取最优人脸图片路径
                    String url = data.getStringExtra("bestimage_path");
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showShort(getString(R.string.red_packet_getLivePath_null));
                        return;
                    }
                    presenter.faceCompare(url, faceNodeCode);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void initSign() {
        if (AppDataUtils.hasLogin()) {
            mTabLayout.getTabAt(0).select();
            ly_my_desk.setVisibility(View.VISIBLE);
            frag_container_center.setVisibility(View.VISIBLE);
            if (FragmentUtils.getFragments(getFragmentManager()).contains(NewMyDeskFragment.getInstance())) {
                NewMyDeskFragment.getInstance().updateMyDesk();
            } else {
                FragmentUtils.add(getFragmentManager(), NewMyDeskFragment.getInstance(), R.id.frag_container_center);
            }
            presenter.getUserSubscribeNew();
            presenter.getSignStatus(AppDataUtils.getNodeCode());
            String weatherCache = AppDataUtils.getWeatherCache();
            if (ObjectUtils.isNotEmpty(weatherCache)) {
                WeatherBean weatherBean = GsonUtils.fromJson(weatherCache, WeatherBean.class);
                this.tvTemp.setText(weatherBean.getTemperature() + "°");
                this.tvWeatherCity.setText("" + weatherBean.getCityname());
                this.tvWeather.setText(weatherBean.getWeathertype());
                this.tvWeather.setVisibility(View.VISIBLE);
            }
            startLocation();
        } else {
            ly_my_desk.setVisibility(View.GONE);
            frag_container_center.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (mNewColumnList.size() > 0) {
            // Relies on tab positions matching mNewColumnList indexes; with no columns loaded the
            // selection is ignored.
            String classificationId = mNewColumnList.get(position).getId();
            if (ObjectUtils.isNotEmpty(classificationId)) {
                presenter.getNews(classificationId, true);
            } else {
                if (ObjectUtils.isNotEmpty(AppDataUtils.getNewIntervalTime())) {
                    // Utils.getDistanceTime compares the saved fetch time with the configured
                    // interval; a true result means fetch again and mark the result for caching.
                    boolean needSend = Utils.getDistanceTime(AppDataUtils.getNewIntervalTime(), mNewInterval);
                    if (needSend) {
                        presenter.getNews(classificationId, true);
                        mNewIsRecommend = true;
                    } else {
                        // A recent enough fetch time with a saved list shows the cache without a
                        // request; a missing list or missing time falls back to a fetch marked for
                        // caching.
                        if (ObjectUtils.isNotEmpty(AppDataUtils.getRecommendNewList())) {
                            mNewItemDetailsList.clear();
                            mNewItemDetailsList = Utils.jsonToBeanList(AppDataUtils.getRecommendNewList(), LatestNewsBean.class);
                            mNewsItemDetailsAdapter.setNewData(mNewItemDetailsList);
                            mNewIsRecommend = false;
                        } else {
                            presenter.getNews(classificationId, true);
                            mNewIsRecommend = true;
                        }
                    }
                } else {
                    presenter.getNews(classificationId, true);
                    mNewIsRecommend = true;
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //更新订阅的新闻频道
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNewsColumn(UpdateNewsColumnEvent updateNewsColumnEvent) {
        mNewColumnList.clear();
        mNewColumnList = Utils.jsonToBeanList(updateNewsColumnEvent.getContent(), NewsClassificationBean.class);
        tab.removeAllTabs();
        for (NewsClassificationBean bean : mNewColumnList) {
            TabLayout.Tab tabCommon = tab.newTab();
            View tabType = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
            TextView tvTab = tabType.findViewById(R.id.tv_tab);
            tvTab.setText(bean.getName());
            tabCommon.setCustomView(tabType);
            tab.addTab(tabCommon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSignStatusEvent(ChangeSignStatusEvent changeSignStatusEvent) {
        signStatus = 0;
        mTransparency = 0.3f;
        AppDataUtils.saveMyDeskUpdateTime("");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebEvent webEvent) {
        if (webEvent.getType() == 2000 && ObjectUtils.isNotEmpty(webEvent.getStr())) {
            // Integer.valueOf throws NumberFormatException when the string is not a whole number.
            int sid = Integer.valueOf(webEvent.getStr());
            if (mCASPopWindow.isShowing()) {
                mCASPopWindow.updateSingleItemStatus(sid);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void gotoRealNameAuthentication() {
        SecurityCenterActivity.actionStart(getActivity(), 6);
    }

    @Override
    public void gotoFaceRegister() {
        SecurityCenterActivity.actionStart(getActivity(), 5);
    }
}
