/*
 * Shows the user's wallet balances, monthly gem counts, recent invited friends, a configurable
 * function grid, a latest-events grid and a top ad banner, and offers several ways to share an
 * invite link. The presenter built in createPresenter fetches data and calls back through the
 * PCustomerView methods (showUserPurse, showGemNum, showInviteUser, showTopAdList, onFailure,
 * finishRefresh), which write into the bound views. showconfig runs once from initView and fills
 * the function list, the event grid and the share fields from ConfigManager. The invite dialog,
 * the SMS flow, the share listener and the EventBus handlers all read those fields later. EventBus
 * registration in initView is paired with unregistration in onDestroyView, and banner autoplay
 * follows onResume and onStop.
 */
package com.fenlalor.pcn.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adunion.AdBean;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.adunion.GameActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.Functionsconfig2Bean;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.entity.ShareBean;
import com.fenlalor.pcn.entity.UserPurseBean;
import com.fenlalor.pcn.entity.UserStoneBean;
import com.fenlalor.pcn.event.ReceiveAuthCodeEvent;
import com.fenlalor.pcn.event.ReceiveGradeCodeEvent;
import com.fenlalor.pcn.event.RefreshShareUrlEvent;
import com.fenlalor.pcn.mvp.model.PCustomerModel;
import com.fenlalor.pcn.mvp.presenter.PCustomerPresenterImpl;
import com.fenlalor.pcn.mvp.view.PCustomerView;
import com.fenlalor.pcn.rongyun.KefuUtils;
import com.fenlalor.pcn.ui.activity.AddressListActivity;
import com.fenlalor.pcn.ui.activity.InviteQrCodeActivity;
import com.fenlalor.pcn.ui.activity.MyGemActivity;
import com.fenlalor.pcn.ui.activity.MyInvitedFriendActivity;
import com.fenlalor.pcn.ui.activity.MyWealthActivity;
import com.fenlalor.pcn.ui.activity.UVRechargeActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ui.adapter.LatestEventsAdapter;
import com.fenlalor.pcn.ui.adapter.MyFriendHeadAdapter;
import com.fenlalor.pcn.ui.adapter.ShareAdapter;
import com.fenlalor.pcn.ui.adapter.WealthAdapter;
import com.fenlalor.pcn.utils.ActivityUtils;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.IntentUtils;
import com.fenlalor.pcn.utils.PlatformUtil;
import com.fenlalor.pcn.utils.RechargeDelayUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.LoadingHeader;
import com.fenlalor.pcn.view.dialog.SingleButtonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.Manifest.permission.READ_CONTACTS;

public class PCustomerFragment extends BaseFragment<PCustomerModel, PCustomerView, PCustomerPresenterImpl> implements PCustomerView {

    /**
     * Request code for the contact picker started by initInviteMsg; onActivityResult matches it to
     * run the SMS invite.
     */
    private static final int REQUEST_CONTACT = 1001;
    /**
     * The views below are bound by ButterKnife from the fragment_pke layout returned by
     * getContentLayout.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_common_problem)
    ImageView mIvCommonProblem;
    @BindView(R.id.iv_contact_customer_service)
    ImageView mIvContactCustomerService;
    @BindView(R.id.tv_uv)
    TextView mTvUv;
    @BindView(R.id.tv_dos)
    TextView mTvDos;
    @BindView(R.id.tv_cv)
    TextView mTvCv;
    @BindView(R.id.tv_p_coint)
    TextView mTvPCoint;
    @BindView(R.id.tv_wealth)
    TextView mTvWealth;
    @BindView(R.id.ll_p_coint)
    LinearLayout mLlPCoint;
    @BindView(R.id.ll_dos)
    LinearLayout mLlDos;
    @BindView(R.id.ll_cv)
    LinearLayout mLlCv;
    @BindView(R.id.LL_uv)
    LinearLayout mLLUv;
    @BindView(R.id.ll_wealth_type)
    LinearLayout mLlWealthType;
    @BindView(R.id.ctl_wealth_top)
    ConstraintLayout mCtlWealthTop;
    @BindView(R.id.ry_wealth)
    RecyclerView mRyWealth;
    @BindView(R.id.ry_latest_events)
    RecyclerView mRyLatestEvents;
    @BindView(R.id.tv_add_green_num)
    TextView mTvAddGreenNum;
    @BindView(R.id.iv_gem_green)
    ImageView mIvGemGreen;
    @BindView(R.id.rl_gem_green)
    RelativeLayout mRlGemGreen;
    @BindView(R.id.ctl_gem_green)
    ConstraintLayout mCtlGemGreen;
    @BindView(R.id.tv_add_yellow_num)
    TextView mTvAddYellowNum;
    @BindView(R.id.iv_gem_yellow)
    ImageView mIvGemYellow;
    @BindView(R.id.rl_gem_yellow)
    RelativeLayout mRlGemYellow;
    @BindView(R.id.ctl_gem_yellow)
    ConstraintLayout mCtlGemYellow;
    @BindView(R.id.tv_add_red_num)
    TextView mTvAddRedNum;
    @BindView(R.id.iv_gem_red)
    ImageView mIvGemRed;
    @BindView(R.id.rl_gem_red)
    RelativeLayout mRlGemRed;
    @BindView(R.id.ctl_gem_red)
    ConstraintLayout mCtlGemRed;
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.ll_gem)
    LinearLayout mLlGem;
    @BindView(R.id.tv_my_friends)
    TextView mTvMyFriends;
    @BindView(R.id.tv_total_friend)
    TextView mTvTotalFirend;
    @BindView(R.id.iv_invite_friend)
    ImageView mIvInviteFriend;
    @BindView(R.id.ll_invite_friend)
    LinearLayout mLlInviterFriend;
    @BindView(R.id.tv_add_friend)
    TextView mTvAddFirend;
    @BindView(R.id.ry_latest_invite_friend)
    RecyclerView mRyLatestInviteFriend;
    @BindView(R.id.ll_invite_friend_group)
    LinearLayout mLlInviteFriendGroup;
    @BindView(R.id.tv_latest_events)
    TextView mTvLatestEvents;
    @BindView(R.id.tv_service)
    TextView mTvService;
    /**
     * Tip buttons that showGemNum shows when that gem's monthly count is above zero; a tap on the
     * gem row hides all three together.
     */
    @BindView(R.id.qb_green_gem_tip)
    QMUIRoundButton mGreenTip;
    @BindView(R.id.qb_yellow_gem_tip)
    QMUIRoundButton mYellowTip;
    @BindView(R.id.qb_red_gem_tip)
    QMUIRoundButton mRedTip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xbanner)
    XBanner mXBanner;
    @BindView(R.id.cl_topRoot)
    ConstraintLayout clTopRoot;
    /**
     * Tag passed to LogUtils when showconfig fails.
     */
    private String TAG = "PCustomerFragment.class";
    private RxPermissions mRxPermissions;
    /**
     * Backing list owned by myFriendHeadAdapter. showInviteUser clears and refills this same
     * instance, so it must not be reassigned, or the adapter would keep showing the old list.
     */
    private List<InvitationUserBean.UserinfolistBean> mUserinfolistBeanList = new ArrayList<>();
    private MyFriendHeadAdapter myFriendHeadAdapter;
    /**
     * Set by showconfig from the "pkanswer" config value; while it is null or empty, tapping the
     * common-problem icon does nothing.
     */
    private String commonProblemUrl;
    /**
     * Starts empty so that a share URL rebuilt before showconfig runs begins with the node code
     * rather than the text null.
     */
    private String baseShareUrl = "";
    /**
     * Invite link used by every share path, both QR codes and the SMS body; null until showconfig
     * sets it, and rebuilt by onUpdateShareUrl.
     */
    private String umShareUrl;
    /**
     * umShareTitle and umShareDes are read only by umShare for the web card.
     */
    private String umShareTitle;
    private String umShareDes;
    Unbinder unbinder;

    private WealthAdapter wealthAdapter;
    /**
     * Shared request code for MyWealthActivity and UVRechargeActivity; onActivityResult also
     * expects the child screen to return this value as its result code before it reloads balances.
     */
    public static final int REQUEST_UV_RECHARGE_CODE = 1079;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_pke;
    }

    /**
     * Function-grid entries shared by wealthAdapter, its click handler and both push-event
     * handlers; items are flagged in place, so the adapter shows a change only after a notify.
     */
    private List<Functionsconfig2Bean> functions = new ArrayList<>();

    @Override
    protected void initData() {
        // Created here so initInviteMsg can request READ_CONTACTS from this fragment.
        mRxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initView(View view) {
        // Subscribes before showconfig fills functions; a push event arriving earlier finds an
        // empty list and is ignored.
        EventBus.getDefault().register(this);
        BarUtils.addMarginTopEqualStatusBarHeight(mTvTitle);

        // Only pull-to-refresh is used; the listener delegates to refreshData, which waits one
        // second before refetching.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new LoadingHeader(getActivity()));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
        // Both grids turn off their own vertical scrolling, so the grid does not scroll by itself
        // inside the page.
        mRyWealth.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRyLatestEvents.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Horizontal, reversed and stacked from the end, so position 0 of mUserinfolistBeanList
        // sits at the far end of the row and later positions extend toward the start.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        linearLayoutManager.setStackFromEnd(true);
        mRyLatestInviteFriend.setLayoutManager(linearLayoutManager);
        myFriendHeadAdapter = new MyFriendHeadAdapter(R.layout.item_my_friend, mUserinfolistBeanList);
        mRyLatestInviteFriend.setAdapter(myFriendHeadAdapter);
        // Every item except position 0 gets a negative right offset of 20dp, so each head overlaps
        // its neighbour by that amount and the row forms a stacked strip.
        mRyLatestInviteFriend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                if (position != 0) {
                    outRect.right = -SizeUtils.dp2px(20);
                }
            }
        });
        // Any touch-down on the strip opens the friend list; returning false leaves the event
        // unconsumed, so the RecyclerView still handles it.
        mRyLatestInviteFriend.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startActivity(new Intent(getActivity(), MyInvitedFriendActivity.class));
            }
            return false;
        });
        // Uses the avatar item layout as the empty view, so one placeholder head shows when no
        // friends are loaded.
        myFriendHeadAdapter.setEmptyView(R.layout.item_my_friend, mRyLatestInviteFriend);
        // Must run after the layout managers above are set, because it attaches the wealth and
        // event adapters to those RecyclerViews.
        showconfig();
        // On the "huawei" channel the top root area is hidden; every other channel shows it.
        if (AppDataUtils.getChannelName(getActivity()).equals("huawei")) {
            clTopRoot.setVisibility(View.GONE);
        } else {
            clTopRoot.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void lazyLoad() {
        // Fetches balances, gems and invited friends, then the banner ads. On the "huawei" channel
        // it also shows a confirm-only dialog that cannot be dismissed by tapping outside or
        // pressing back.
        getData();
        presenter.getTopAdList();
        boolean ishuawei=AppDataUtils.getChannelName(getActivity()).equals("huawei");
        if(ishuawei){

            SingleButtonDialog singleButtonDialog=new SingleButtonDialog.Builder()
                    .setConfirmText("确定")
                    .setContent("该版本为精简版，如需完整版请前往app.example官网下载").setContentGravity(Gravity.CENTER)
                    .build(getActivity());
            singleButtonDialog.setCanceledOnTouchOutside(false);
            singleButtonDialog.setCancelable(false);
            singleButtonDialog.show();

        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * Limits the matching failure toast in onFailure to one per refresh cycle; refreshData clears
     * it before refetching.
     */
    private boolean SHOW_NETWORK_ERROR = false;

    /**
     * The delayed task runs on a Handler bound to the calling thread's looper; after one second it
     * resets the flag and refetches, and finishRefresh or onFailure then stops the header.
     */
    private void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SHOW_NETWORK_ERROR = false;
                getData();
            }
        }, 1000);
    }

    /**
     * Issues three independent presenter requests whose results arrive through showUserPurse,
     * showGemNum and showInviteUser. The ad list is not included, so a pull-to-refresh leaves the
     * banner as it is.
     */
    private void getData() {
        presenter.getWealthData();
        presenter.getGemNumData();
        presenter.getInvitationUser();
    }

    @Override
    public PCustomerModel createModel() {
        return new PCustomerModel();
    }

    @Override
    public PCustomerPresenterImpl createPresenter() {
        return new PCustomerPresenterImpl(getActivity());
    }

    /**
     * Returns the fragment itself, since it implements PCustomerView and receives the presenter
     * callbacks.
     */
    @Override
    public PCustomerView createView() {
        return this;
    }

    /**
     * Called by the presenter to stop the pull-to-refresh header.
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.iv_common_problem, R.id.iv_contact_customer_service, R.id.ll_gem, R.id.ll_invite_friend, R.id.ll_wealth_type, R.id.ll_invite_friend_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_problem:
                // Without a configured URL the tap is ignored.
                if (!TextUtils.isEmpty(commonProblemUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", commonProblemUrl);
                    WebViewActivity.actionStart(getActivity(), bundle);
                }
                break;
            case R.id.iv_contact_customer_service:
                // Opens customer service with empty values for every string argument and null for
                // the fourth.
                KefuUtils.initKefu(getActivity(), "", "", null, "", "");
                break;
            case R.id.ll_gem:
                // Hides all three gem tips before opening the gem screen; they come back only when
                // showGemNum next sees a monthly count above zero.
                mGreenTip.setVisibility(View.GONE);
                mYellowTip.setVisibility(View.GONE);
                mRedTip.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), MyGemActivity.class));
                break;
            case R.id.ll_invite_friend:
                showInviteFriendDialog();
                break;
            case R.id.ll_wealth_type:
                // Started for a result, so a returned REQUEST_UV_RECHARGE_CODE reloads the wallet
                // balances.
                startActivityForResult(new Intent(getActivity(), MyWealthActivity.class), REQUEST_UV_RECHARGE_CODE);
                break;
            case R.id.ll_invite_friend_group:
                startActivity(new Intent(getActivity(), MyInvitedFriendActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bottom sheet with a four-column grid of seven share targets. drawArray and
     * titleArray are read at the same index, and the tapped position selects the case in the click
     * switch, so all three must keep the same order: QR page, address book, SMS, WeChat text,
     * Moments QR image, QQ text, Qzone QR image.
     */
    private void showInviteFriendDialog() {
        int[] drawArray = new int[]{R.mipmap.invite_code, R.mipmap.invite_list, R.mipmap.invite_sms, R.mipmap.invite_wechat, R.mipmap.invite_wechatmoments, R.mipmap.invite_qq, R.mipmap.invite_qqzone};
        String[] titleArray = new String[]{getResources().getString(R.string.str_qrcode), getResources().getString(R.string.str_addressbook), getResources().getString(R.string.str_sms), getResources().getString(R.string.str_wechat), getResources().getString(R.string.str_wechat_circle), getResources().getString(R.string.str_qq), getResources().getString(R.string.str_qq_zone)};

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_friend, null, false);
        RecyclerView mRyInvite = contentView.findViewById(R.id.ry_invite);
        mRyInvite.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        List<ShareBean> list = new ArrayList<>();
        // Loops over titleArray's length, so drawArray needs at least as many entries.
        for (int i = 0; i < titleArray.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.setIcon(drawArray[i]);
            shareBean.setName(titleArray[i]);
            list.add(shareBean);
        }
        ShareAdapter shareAdapter = new ShareAdapter(R.layout.item_share, list);
        mRyInvite.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The sheet closes before any action starts, including the asynchronous QR cases.
                dialog.dismiss();
                switch (i) {
                    case 0:
                        InviteQrCodeActivity.actionStart(getActivity(), umShareUrl);
                        break;
                    case 1:
                        IntentUtils.setIntent(getActivity(), AddressListActivity.class);
                        break;
                    case 2:
                        initInviteMsg();
                        break;
                    case 3:
                        // Shares the invite link as plain text; the outcome goes to
                        // mUMShareListener.
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withText(umShareUrl).setCallback(mUMShareListener).share();
                        break;
                    case 4:
                        // The QR code is encoded off the main thread. The logo is decoded at half
                        // width and height (inSampleSize 2) and embedded in a 150dp black-on-white
                        // code, and onSuccess shares the bitmap as an image to WeChat Moments. A
                        // null result shares nothing.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                            @Nullable
                            @Override
                            public Bitmap doInBackground() throws Throwable {
                                BitmapFactory.Options opts = new BitmapFactory.Options();//获取资源图片
                                opts.inSampleSize = 2;
                                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_icon, opts);
                                return QRCodeEncoder.syncEncodeQRCode(umShareUrl, BGAQRCodeUtil.dp2px(getActivity(), 150), Color.BLACK, Color.WHITE, logo);
                            }

                            @Override
                            public void onSuccess(@Nullable Bitmap result) {
                                if (result != null) {
                                    UMImage image = new UMImage(getActivity(), result);//bitmap文件
                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(mUMShareListener).share();
                                }
                            }
                        });
                        break;
                    case 5:
                        // Plain text to QQ; the 2004 branch in onError may retry through
                        // PlatformUtil.shareQQ.
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withText(umShareUrl).setCallback(mUMShareListener).share();
                        break;
                    case 6:
                        // Same QR generation as the Moments case, but the image goes to Qzone.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                            @Nullable
                            @Override
                            public Bitmap doInBackground() throws Throwable {
                                BitmapFactory.Options opts = new BitmapFactory.Options();//获取资源图片
                                opts.inSampleSize = 2;
                                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_icon, opts);
                                return QRCodeEncoder.syncEncodeQRCode(umShareUrl, BGAQRCodeUtil.dp2px(getActivity(), 150), Color.BLACK, Color.WHITE, logo);
                            }

                            @Override
                            public void onSuccess(@Nullable Bitmap result) {
                                if (result != null) {
                                    UMImage image = new UMImage(getActivity(), result);//bitmap文件
                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia(image).setCallback(mUMShareListener).share();
                                }
                            }
                        });
                        break;


                    default:
                        break;
                }
            }
        });

        ((TextView) contentView.findViewById(R.id.tv_cancel)).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(contentView);
        // Anchors the dialog window to the bottom and stretches it to the full screen width before
        // showing it.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * The contact picker opens only after READ_CONTACTS is granted, and a denial does nothing. The
     * pick comes back to onActivityResult under REQUEST_CONTACT.
     */
    private void initInviteMsg() {
        mRxPermissions.request(READ_CONTACTS).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CONTACT);
            }
        });
    }


    /**
     * The first visible call only clears mFirstGetPurss. Each later call made while the page is
     * visible and the user is logged in reloads the wallet balances, so returning to this page
     * refreshes them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (AppDataUtils.hasLogin() && !mFirstGetPurss) {
                presenter.getWealthData();
            }
            mFirstGetPurss = false;
        }
    }

    /**
     * An empty or null list hides the banner. Otherwise every ad is recorded with action 1 each
     * time a list is shown. A tap on an ad with a non-empty link records action 2 and opens
     * Utils.getDynamicUrl(link) in a web view; a tap on an ad without a link does nothing.
     */
    @Override
    public void showTopAdList(List<AdBean.CustomsBean> items) {
        if (ObjectUtils.isEmpty(items)) {
            mXBanner.setVisibility(View.GONE);
            return;
        }
        mXBanner.setVisibility(View.VISIBLE);
        mXBanner.setBannerData(items);
        // Images load by position from the same items list passed to setBannerData, so the two
        // must stay in step.
        mXBanner.loadImage((banner, o, view, position) -> {
            Glide.with(getActivity())
                    .load(items.get(position).getImage())
                    .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                    .into((ImageView) view);
        });
        // Forces every page to its normal vertical scale during transitions.
        mXBanner.setCustomPageTransformer((page, position) -> {
            page.setScaleY(1f);
        });

        for (int i = 0; i < items.size(); i++) {
            AdUtils.actionRecord(items.get(i).getAdNo(), 1);
        }

        mXBanner.setOnItemClickListener((banner, obj, view, position) -> {
            String link = items.get(position).getLink();
            if (ObjectUtils.isNotEmpty(link)) {
                AdUtils.actionRecord(items.get(position).getAdNo(), 2);
                WebViewActivity.actionStart(getActivity(), Utils.getDynamicUrl(link));
            }
        });
    }

    /**
     * True until the first 1002 purse is seen; only that first value initialises
     * RechargeDelayUtils.
     */
    boolean isFirst = true;


    /**
     * Parses each entry's balance string as a double and formats it with two decimals, e.g. "7.5"
     * becomes "7.50". The pursetype then picks one of four text views, and unknown types are
     * ignored. The 1002 value is passed through RechargeDelayUtils before it is displayed.
     */
    @Override
    public void showUserPurse(List<UserPurseBean> data) {
        UserPurseBean userPurseBean;

        for (int i = 0; i < data.size(); i++) {
            userPurseBean = data.get(i);
            int pursetype = userPurseBean.getPursetype();
            double balance = Double.valueOf(userPurseBean.getBalance());
            DecimalFormat df = new DecimalFormat("0.00");
            BigDecimal b = new BigDecimal(balance);
            String s = df.format(b);
            switch (pursetype) {
                case 1001:
                    mTvPCoint.setText(s);
                    break;
                case 1004:
                    mTvDos.setText(s);
                    break;
                case 1003:
                    mTvCv.setText(s);
                    break;
                case 1002:
                    if (isFirst) {
                        // Runs once for the life of this fragment instance; later refreshes only
                        // call getUV with the new value.
                        RechargeDelayUtils.getInstance().initUV(Double.valueOf(s));
                        isFirst = false;
                    }
                    String uvBalance = RechargeDelayUtils.getInstance().getUV(Double.valueOf(s)) + "";
                    mTvUv.setText(uvBalance);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Types 1, 2 and 3 drive the green, yellow and red rows. Each row's tip shows when the monthly
     * count is above zero, and the count is formatted into str_add_in_the_month_num. Other types
     * are skipped, and a type absent from the list keeps its previous text and tip.
     */
    @Override
    public void showGemNum(List<UserStoneBean> data) {
        UserStoneBean userPurseBean;
        for (int i = 0; i < data.size(); i++) {
            userPurseBean = data.get(i);
            int totalGem = userPurseBean.getMtotal();
            int gemType = userPurseBean.getStonetype();
            switch (gemType) {
                case 1:
                    if (totalGem > 0) {
                        mGreenTip.setVisibility(View.VISIBLE);
                    } else {
                        mGreenTip.setVisibility(View.GONE);
                    }
                    mTvAddGreenNum.setText(String.format(getResources().getString(R.string.str_add_in_the_month_num), totalGem));
                    break;
                case 2:
                    if (totalGem > 0) {
                        mYellowTip.setVisibility(View.VISIBLE);
                    } else {
                        mYellowTip.setVisibility(View.GONE);
                    }
                    mTvAddYellowNum.setText(String.format(getResources().getString(R.string.str_add_in_the_month_num), totalGem));

                    break;
                case 3:
                    if (totalGem > 0) {
                        mRedTip.setVisibility(View.VISIBLE);
                    } else {
                        mRedTip.setVisibility(View.GONE);
                    }
                    mTvAddRedNum.setText(String.format(getResources().getString(R.string.str_add_in_the_month_num), totalGem));
                    break;
            }

        }
    }

    @Override
    public void showInviteUser(InvitationUserBean data) {
        // Counts go straight to the two text views. At most the first five friends are copied, in
        // reverse. With eight entries, indices 4, 3, 2, 1, 0 are added, so the list holds u4 to
        // u0. With three entries it holds u2, u1, u0.
        mUserinfolistBeanList.clear();
        mTvAddFirend.setText(data.getCurrentmonthusercount() + "");
        mTvTotalFirend.setText(data.getUsercount() + "");
        List<InvitationUserBean.UserinfolistBean> userinfolist = data.getUserinfolist();
        if (!ObjectUtils.isEmpty(userinfolist)) {
            if (userinfolist.size() < 5) {
                for (int i = userinfolist.size() - 1; i >= 0; i--) {
                    mUserinfolistBeanList.add(userinfolist.get(i));
                }
            } else {
                for (int i = 4; i >= 0; i--) {
                    mUserinfolistBeanList.add(userinfolist.get(i));
                }
            }
        }
        // The adapter is notified after every rebuild, including when the new list is empty.
        myFriendHeadAdapter.notifyDataSetChanged();
    }

    /**
     * Starts true so that the first visible setUserVisibleHint call does not reload balances.
     */
    private boolean mFirstGetPurss = true;

    /**
     * Saves the raw "pkmainmenu" value under "puctomer_h5_model_list" and base64-decodes it into
     * the function list. It then inserts a UV exchange entry at index 2, decodes "pknewsmenu" into
     * the event grid and reads the FAQ and invite settings. Any exception is logged and skips
     * every later step, leaving the share fields and commonProblemUrl unset. For example, a menu
     * list with fewer than two entries makes add(2, …) throw.
     */
    public void showconfig() {
        try {
            String pkmainmenu = ConfigManager.getInstance().getStringValue("pkmainmenu");
            SPUtils.getInstance().put("puctomer_h5_model_list", pkmainmenu);
            functions = JSONObject.parseArray(new String(EncodeUtils.base64Decode(pkmainmenu)), Functionsconfig2Bean.class);
            //向模块中添加UV兑换
            Functionsconfig2Bean uBi = new Functionsconfig2Bean();
            // The inserted entry has an empty url; the click handler treats an empty url as the UV
            // recharge screen.
            uBi.setLogo("http://images.example/video/preview/uv_recharge@2x.png");
            uBi.setChName("UV兑换");
            uBi.setDisplay(true);
            uBi.setErrMsg("");
            uBi.setValid(true);
            uBi.setFunName("uv_recharge");
            uBi.setUrl("");
            uBi.setSubname("");
            functions.add(2, uBi);
            wealthAdapter = new WealthAdapter(R.layout.item_wealth, functions);
            mRyWealth.setAdapter(wealthAdapter);
            // A tap first clears a pending push flag on the item, stores false for "pkrzm" or
            // "pksjm", and redraws that cell. It then opens the url in a web view, or
            // UVRechargeActivity when the url is empty, so any configured entry without a url also
            // opens UV recharge.
            wealthAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                String url = functions.get(i).getUrl();
                if (functions.get(i).isPushMsg()) {
                    functions.get(i).setPushMsg(false);
                    String funName = functions.get(i).getFunName();
                    if (funName.equals("pkrzm")) {
                        SPUtils.getInstance().put("sp_receive_authcode", false);
                    } else if (funName.equals("pksjm")) {
                        SPUtils.getInstance().put("sp_receive_gradecode", false);
                    }
                    wealthAdapter.notifyItemChanged(i);
                }
                if (url.length() > 0) {
                    ActivityUtils.getInstance().toWebViewActivity(getActivity(), url);
                } else {
                    startActivityForResult(new Intent(getActivity(), UVRechargeActivity.class), REQUEST_UV_RECHARGE_CODE);
                }
            });
            String pknewsmenu = ConfigManager.getInstance().getStringValue("pknewsmenu");//最新动态
            List<Functionsconfig2Bean> msgfunctions = new Gson().fromJson(new String(EncodeUtils.base64Decode(pknewsmenu)), new TypeToken<List<Functionsconfig2Bean>>() {
            }.getType());
            LatestEventsAdapter latestEventsAdapter = new LatestEventsAdapter(R.layout.item_latest_events, msgfunctions);
            mRyLatestEvents.setAdapter(latestEventsAdapter);
            // A "game" entry opens GameActivity through the library's ActivityUtils; every other
            // entry opens its url through the app's ActivityUtils.
            latestEventsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                String funName = msgfunctions.get(i).getFunName();
                if ("game".equals(funName)) {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(getActivity(), GameActivity.class));
                } else {
                    String url = msgfunctions.get(i).getUrl();
                    ActivityUtils.getInstance().toWebViewActivity(getActivity(), url);
                }
            });
            commonProblemUrl = ConfigManager.getInstance().getStringValue("pkanswer");//常见问题
            baseShareUrl = ConfigManager.getInstance().getStringValue("wxinviteurl");//邀请好友链接
            // The node code is appended directly, so wxinviteurl must end where the code belongs.
            // For example, a base of "X?c=" with node code "42" yields
            // "X?c=42&from=singlemessage".
            umShareUrl = baseShareUrl + AppDataUtils.getNodeCode() + "&from=singlemessage";
            umShareTitle = ConfigManager.getInstance().getStringValue("wxinvitetitle");//邀请好友标题
            umShareDes = ConfigManager.getInstance().getStringValue("wxinvitedes");//邀请好友描述
        } catch (Exception e) {
            LogUtils.eTag(TAG, e.getMessage());
        }

    }

    @Override
    public void onFailure(String msg, int code) {

        // Always stops the refresh header. A message containing the checked substring is toasted
        // only while SHOW_NETWORK_ERROR is false, so failures from the three parallel requests
        // show one toast until the next pull-to-refresh clears the flag. Other messages are
        // silent.
        refreshLayout.finishRefresh();

        if (msg.contains("网络错误") && !SHOW_NETWORK_ERROR) {
            ToastUtils.showShort(msg);
            SHOW_NETWORK_ERROR = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享回调
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // REQUEST_CONTACT reads the picked contact and opens an SMS composer addressed to its
        // mobile number, with umShareUrl as the body.
        switch (requestCode) {
            case REQUEST_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    // If the contact has no matching number, phoneNum stays empty and the composer
                    // opens with "smsto:" and no recipient.
                    String phoneNum = "";
                    Uri uri = data.getData();
                    ContentResolver resolver = mContext.getContentResolver();
                    Cursor phoneCursor = resolver.query(uri, null, null, null, null);
                    // The picked URI refers to one contact, so its first row is what
                    // getContactPhone reads, and the cursor is closed right after.
                    phoneCursor.moveToFirst();
                    phoneNum = getContactPhone(phoneCursor);
                    phoneCursor.close();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:" + phoneNum));
                    intent.putExtra("sms_body", umShareUrl);
                    startActivity(intent);
                }
                break;
            // The balance is only reloaded when the child screen also returns
            // REQUEST_UV_RECHARGE_CODE as its result code.
            case REQUEST_UV_RECHARGE_CODE:
                if (resultCode == REQUEST_UV_RECHARGE_CODE) {
                    presenter.getWealthData();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reads HAS_PHONE_NUMBER from the contact row. When it is above zero, the method queries every
     * phone row of that contact and keeps the number of the last row whose type is 2, returning ""
     * when none match. Phone._ID is the shared _id column, so on this cursor it yields the
     * contact's id.
     */
    private String getContactPhone(Cursor cursor) {
        int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        String phoneResult = "";
        if (phoneNum > 0) {
            int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
            String contactId = cursor.getString(idColumn);
            Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null);
            if (phones.moveToFirst()) {
                while (phones.isAfterLast() == false) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phones.getInt(typeindex);
                    String phoneNumber = phones.getString(index);
                    // 2 = mobile number
                    if (phone_type == 2) {
                        phoneResult = phoneNumber;
                    }
                    phones.moveToNext();
                }
                // The phone cursor is closed inside this branch, after the loop has passed the
                // last row.
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return phoneResult;
    }

    /**
     * Shared callback for every share started here; it turns share errors and cancellations into
     * toasts.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Only WeChat shares show a toast when they start.
            if (platform == SHARE_MEDIA.WEIXIN) {
                ToastUtils.showShort("生成复制链接成功，前往微信");
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            try {
                // Keeps only the digits of the error message: "code 2008" gives "2008", while
                // "2008 at 3" gives "20083", which falls to the generic failure toast. A null
                // message makes matcher throw, and the catch below logs it.
                String s = Pattern.compile("[^0-9]").matcher(t.getMessage()).replaceAll("").trim();
                // For code 2008, WeChat and Moments get str_app_uninstall with the WeChat name and
                // QQ gets it with the QQ name; other platforms get no toast. Code 2004 on QQ with
                // the matching message retries through PlatformUtil.shareQQ, and any other code
                // shows str_share_fail.
                if (s.equals("2008")) {
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_wechat)));
                    } else if (platform == SHARE_MEDIA.QQ) {
                        ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_qq)));
                    }
                } else if (s.equals("2004")) {//不支持纯文本分享
                    if (platform == SHARE_MEDIA.QQ && t.getMessage().contains("该平台不支持纯文本分享")) {
                        PlatformUtil.shareQQ(getContext(), umShareUrl);
                    }
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_share_fail));
                }
            }catch (Exception e){
                LogUtils.eTag(e.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancelling on any platform shows str_share_cancel.
            ToastUtils.showShort(getResources().getString(R.string.str_share_cancel));
        }
    };


    //分享
    private void umShare(SHARE_MEDIA shareMedia) {
        // Builds a web card from umShareUrl, umShareTitle, umShareDes and the app logo thumbnail,
        // unlike the dialog paths, which share plain text or QR images.
        UMWeb web = new UMWeb(umShareUrl);
        web.setTitle(umShareTitle);//标题
        web.setDescription(umShareDes);//描述
        web.setThumb(new UMImage(getActivity(), R.mipmap.logo_icon));  //本地缩略图

        ShareAction shareAction = new ShareAction(getActivity())
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(mUMShareListener);
        shareAction.share();

    }
    //消息推送带授权码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAuthcode(ReceiveAuthCodeEvent event) {
        // Flags only the first function whose funName equals the event's name and redraws the
        // grid. The flag stays until the user taps that item. With no match, or before showconfig
        // fills functions, nothing changes.
        String authCodeFunName = event.getFunName();
        if (functions.size() > 0) {
            for (int i = 0; i < functions.size(); i++) {
                if (authCodeFunName.equals(functions.get(i).getFunName() + "")) {
                    functions.get(i).setPushMsg(true);
                    wealthAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    //消息推送带等级码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGradecode(ReceiveGradeCodeEvent event) {
        // Same lookup as onReceiveAuthcode, driven by grade-code pushes. Both handlers set the
        // same flag, and the click handler picks the preference to clear by funName, not by which
        // event set the flag.
        String authCodeFunName = event.getFunName();
        if (functions.size() > 0) {
            for (int i = 0; i < functions.size(); i++) {
                if (authCodeFunName.equals(functions.get(i).getFunName() + "")) {
                    functions.get(i).setPushMsg(true);
                    wealthAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    //刷新分享链接
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShareUrl(RefreshShareUrlEvent event) {
        // Rebuilds the link with the current node code so that later shares carry it; the other
        // share fields are not reloaded.
        umShareUrl = baseShareUrl + AppDataUtils.getNodeCode() + "&from=singlemessage";
    }

    /**
     * Banner autoplay runs only between onResume and onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        mXBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mXBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, matching the register in initView, so events
        // stop reaching handlers that use wealthAdapter and the bound views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
