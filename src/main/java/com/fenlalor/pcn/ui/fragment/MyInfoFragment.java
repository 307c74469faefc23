/*
 * Shows the signed-in user's profile page: a header with avatar, name, ID, verification state,
 * level, GDP and team info sits above menu cards built from a Base64-encoded JSON config value.
 * initData decodes the menu and reads config URLs, and initView wires the list, header clicks and
 * pull-to-refresh. lazyLoad or a pull asks the presenter for user data, which comes back through
 * refreshView or onFailure into updateView. Several clicks open screens with request codes that
 * onActivityResult answers by reloading. mAuthState and userNodecode are written by updateView and
 * read by click handlers, so those handlers act on the last loaded values.
 */
package com.fenlalor.pcn.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adunion.GameActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.entity.UserCenterMenuBean;
import com.fenlalor.pcn.event.ReceiveGbhCodeEvent;
import com.fenlalor.pcn.mvp.model.UserInfoModel;
import com.fenlalor.pcn.mvp.presenter.UserInfoPresenterlmpl;
import com.fenlalor.pcn.mvp.view.UserInfoView;
import com.fenlalor.pcn.rongyun.KefuUtils;
import com.fenlalor.pcn.ui.activity.AuthenticationActivity;
import com.fenlalor.pcn.ui.activity.EditNameActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.MyQrCodeActivity;
import com.fenlalor.pcn.ui.activity.NewSigninCalendarActivity;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.ui.activity.SettingActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ui.adapter.MyCardViewAdapter;
import com.fenlalor.pcn.utils.ActivityUtils;
import com.fenlalor.pcn.utils.ClipBoardUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.LoadingHeader;
import com.fenlalor.pcn.view.dialog.AuthDialog;
import com.fenlalor.pcn.view.dialog.DialogBtnClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own MVP view and as click listener for the header views; only views in the
 * fragment layout itself are bound through annotations.
 */
public class MyInfoFragment extends BaseFragment<UserInfoModel, UserInfoView, UserInfoPresenterlmpl>implements UserInfoView, View.OnClickListener {

    /**
     * Request code for the profile web page opened from the avatar; onActivityResult reloads only
     * if the page returns this same number as its result code.
     */
    public static final int EDIT_HEADER_PIC = 998;
    /**
     * Request code for AuthenticationActivity; it has no case of its own in onActivityResult, so
     * its result goes to the default branch.
     */
    public static final int TO_LOGIN_CODE = 1011;
    /**
     * Request code for the security centre opened from the auth dialog; any result reloads the
     * data.
     */
    public static final int TO_FACE_REGISTER_CODE = 1012;
    @BindView(R.id.myCardRecycler)
    RecyclerView myCardRecycler;

    @BindView(R.id.customerServiceIv)
    ImageView customerServiceIv;
    @BindView(R.id.hintContentTv)
    TextView hintContentTv;
    @BindView(R.id.hintCancelIv)
    ImageView hintCancelIv;
    @BindView(R.id.hintLayout)
    RelativeLayout hintLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The header views below belong to the inflated header_userinfo layout, not the fragment
     * layout, so initHeaderView looks them up by hand.
     */
    private TextView tvEditCapName;
    private ImageView settingIv;//header_userinfo
    private ImageView rzIconIv;//header_userinfo
    private QMUIRadiusImageView userHeadIv;
    private TextView mTvMyCode;
    private TextView userNameTv;
    private TextView userActorTv;
    private TextView userIDTv;
    private ImageView ivCopyAccount;
    private TextView rzDateTv;
    private TextView LvTv;
    private TextView gdpValueTv;
    private RelativeLayout gdpLayout;
    private View myLine3;
    private RelativeLayout gemLayout;
    private TextView subordinateTeamTv2;
    private TextView subordinateTeamTv3;
    private RelativeLayout realNameAuthenticationLayout;//实名认证

    /**
     * 点击头像打开的编辑资料页面地址
     */
    private String myeditinfoUrl;
    private MyCardViewAdapter mMyCardViewAdapter;
    /**
     * Menu sections decoded in initData and given to the adapter; onReceiveGbhcode and the menu
     * click change items of this list in place.
     */
    private List<UserCenterMenuBean> userCenterMenuBeanList;
    private String usercentermenu;//我的菜单
    /**
     * Config URL for the gem row; the click handler may cut it at "1=1" and keeps the shortened
     * value in this field.
     */
    private String brightnessUrl;
    /**
     * Stays 0 until updateView runs, so a click before the first load takes the unverified branch.
     */
    private int mAuthState;//0未认证，1已认证，2已过期
    /**
     * Account code for the copy icon; null until the first load.
     */
    private String userNodecode;

    @Override
    public UserInfoModel createModel() {
        return new UserInfoModel();
    }

    /**
     * Returning this fragment makes the presenter call back into signStatus, refreshView,
     * refreshAuthState and onFailure here.
     */
    @Override
    public UserInfoView createView() {
        return this;
    }

    @Override
    public UserInfoPresenterlmpl createPresenter() {
        return new UserInfoPresenterlmpl(getActivity());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_my;
    }

    /**
     * Lets the presenter end the pull-to-refresh animation.
     */
    @Override
    public void finishRefresh(){
        refreshLayout.finishRefresh();
    }
    @Override
    protected void initData() {
        userCenterMenuBeanList = new ArrayList<>();
        // When the config value is empty the list stays empty and only the header and footer show.
        String mMenuStr = ConfigManager.getInstance().getStringValue("usercentermenu");
        if(ObjectUtils.isNotEmpty(mMenuStr)){
            userCenterMenuBeanList.clear();
            // The decoded bytes become a String in the platform default charset.
            byte[] bytes = Base64.decode(mMenuStr, Base64.DEFAULT);
            usercentermenu = new String(bytes);
            // Any parse failure, including a null result handed to addAll, is caught and leaves
            // the list empty so the page still opens.
            try {
                userCenterMenuBeanList.addAll(GsonUtils.fromJson(usercentermenu, new TypeToken<List<UserCenterMenuBean>>() {
                }.getType()));
            } catch (Exception e) {
            }
        }
        myeditinfoUrl = ConfigManager.getInstance().getStringValue("myeditinfo");
        brightnessUrl = ConfigManager.getInstance().getStringValue("brightness");
    }

    @Override
    protected void initView(View view) {
        // Needs initData to have run, since the adapter is built on userCenterMenuBeanList.
        mMyCardViewAdapter = new MyCardViewAdapter(userCenterMenuBeanList);
        myCardRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        View headView = LayoutInflater.from(mContext).inflate(R.layout.header_userinfo, null, false);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.bottom_userinfo, null, false);
        // Fills the header fields that updateView writes; data arriving before this would find
        // them null.
        initHeaderView(headView);
        mMyCardViewAdapter.addHeaderView(headView);
        mMyCardViewAdapter.addFooterView(footView);
        myCardRecycler.setAdapter(mMyCardViewAdapter);
        mMyCardViewAdapter.setOnInnerRvItemClickListener(new MyCardViewAdapter.InnerRvItemClickListener() {
            @Override
            public void onItemClick(UserCenterMenuBean.FuncsBean bean) {
                String funName = bean.getFunName();
                switch (funName) {
                    case "safe":
                        SecurityCenterActivity.actionStart(getActivity(), 0);
                        break;
                    case "signed":
                        // The sign-in screen opens only after the presenter answers through
                        // signStatus.
                        presenter.getSignStatus();
                        break;
                    case "game":
                        com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(getActivity(), GameActivity.class));
                        break;
                    default:
                        String url = bean.getUrl();
                        // Items without a URL show a "developing" toast instead of navigating.
                        if (ObjectUtils.isEmpty(url)) {
                            ToastUtils.showShort(getActivity().getString(R.string.str_developing));
                        } else {
                            // Opening the broadcast item clears its badge both in memory and in
                            // the stored flag that onReceiveGbhcode sets.
                            if(bean.getFunName().equals("broadcast")&&bean.isPushMsg()){
                                bean.setPushMsg(false);
                                SPUtils.getInstance().put("sp_receive_gbhcode", false);
                                mMyCardViewAdapter.notifyDataSetChanged();
                            }
                            ActivityUtils.getInstance().toWebViewActivity(getActivity(), url);
                        }
                        break;
                }
            }

        });
        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new LoadingHeader(getActivity()));
        // refreshData waits one second before reloading; the animation ends through finishRefresh
        // or onFailure.
        refreshLayout.setOnRefreshListener(refreshLayout1->{
            refreshData();

        });
    }

    /**
     * Looks up each header view by id and sends the clicks of seven of them to onClick.
     */
    private void initHeaderView(View headView) {
        settingIv = (ImageView) headView.findViewById(R.id.settingIv);
        rzIconIv = (ImageView) headView.findViewById(R.id.rzIconIv);
        userHeadIv = (QMUIRadiusImageView) headView.findViewById(R.id.userHeadIv);
        mTvMyCode = (TextView) headView.findViewById(R.id.tv_myCode);
        userNameTv = (TextView) headView.findViewById(R.id.userNameTv);
        userActorTv = (TextView) headView.findViewById(R.id.userActorTv);
        userIDTv = (TextView) headView.findViewById(R.id.userIDTv);
        ivCopyAccount = (ImageView) headView.findViewById(R.id.iv_copy_account);
        rzDateTv = (TextView) headView.findViewById(R.id.rzDateTv);
        LvTv = (TextView) headView.findViewById(R.id.LvTv);
        gdpValueTv = (TextView) headView.findViewById(R.id.gdpValueTv);
        gdpLayout = (RelativeLayout) headView.findViewById(R.id.gdpLayout);
        myLine3 = headView.findViewById(R.id.myLine3);
        gemLayout = (RelativeLayout) headView.findViewById(R.id.gemLayout);
        subordinateTeamTv2 = (TextView) headView.findViewById(R.id.subordinateTeamTv2);
        subordinateTeamTv3 = (TextView) headView.findViewById(R.id.subordinateTeamTv3);
        tvEditCapName = (TextView) headView.findViewById(R.id.tvEditCapName);
        realNameAuthenticationLayout = (RelativeLayout) headView.findViewById(R.id.realNameAuthenticationLayout);
        settingIv.setOnClickListener(this);
        realNameAuthenticationLayout.setOnClickListener(this);
        ivCopyAccount.setOnClickListener(this);
        userHeadIv.setOnClickListener(this);
        mTvMyCode.setOnClickListener(this);
        gemLayout.setOnClickListener(this);
        tvEditCapName.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingIv:
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.realNameAuthenticationLayout:
                // A zero state, also the default before any load, goes to the security centre;
                // states 1 and 2 open AuthenticationActivity.
                if (mAuthState == 0) {//未认证
                    SecurityCenterActivity.actionStart(getActivity(), 6);
                } else {//已认证，过期
                    // On return the default branch of onActivityResult reloads, or switches
                    // MainActivity to tab 0 when logged out.
                    startActivityForResult(new Intent(getActivity(), AuthenticationActivity.class), TO_LOGIN_CODE);
                }
                break;

            case R.id.gemLayout:
                if (!ObjectUtils.isEmpty(brightnessUrl)) {
                    // Cuts everything from the first "1=1" on, e.g. "a?x=1&1=1&y=2" becomes
                    // "a?x=1&"; later clicks reuse the cut value.
                    if(brightnessUrl.contains("1=1")){
                        brightnessUrl = brightnessUrl.split("1=1")[0];
                    }
                    ActivityUtils.getInstance().toWebViewActivity(getActivity(), brightnessUrl);
                }
                break;

            case R.id.tvEditCapName:
                // EditNameActivity is expected to answer with result code EDIT_TEAM_NAME for the
                // captain name to be re-read.
                startActivityForResult(new Intent(getActivity(), EditNameActivity.class), EditNameActivity.EDIT_TEAM_NAME);
                break;
            case R.id.iv_copy_account:
                // Copies the code from the last load, so before any load the copied value is null.
                ClipBoardUtils.getInstance().setmClipBoardText(getActivity(), userNodecode);
                ToastUtils.showShort(getActivity().getResources().getString(R.string.str_copy_account_success));
                break;
            case R.id.tv_myCode:
                Intent intentMyQR = new Intent(getActivity(), MyQrCodeActivity.class);
                intentMyQR.putExtra("intent_type", "intent_type_user");
                startActivity(intentMyQR);
                break;
            case R.id.userHeadIv:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The page address comes from the myeditinfo config value through
                // Utils.getDynamicUrl; its result is matched against EDIT_HEADER_PIC.
                bundle.putString("url", Utils.getDynamicUrl(myeditinfoUrl));
                intent.putExtras(bundle);
                startActivityForResult(intent, EDIT_HEADER_PIC);
                break;
            default:
                break;
        }
    }


    /**
     * Handles the two clickable views bound by the generated binding; header views go through
     * onClick instead.
     */
    @OnClick({R.id.customerServiceIv, R.id.hintCancelIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customerServiceIv:
                KefuUtils.initKefu(getActivity(), "", "", null, "", "");
                break;
            case R.id.hintCancelIv:
                // Hides the banner only until the next updateView, which shows it again while
                // exceedcount stays positive.
                hintLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void signStatus(SignedStatusBean signedStatusBean) {
        int week = signedStatusBean.getSignedcount();
        int signstatus = signedStatusBean.getSignstatus();
        String des = signedStatusBean.getPktip();
        boolean islock = signedStatusBean.isIslock();
        if (islock) {
            ToastUtils.showShort(getString(R.string.str_account_locked));
        } else {
            Intent intent = new Intent(getActivity(), NewSigninCalendarActivity.class);
            intent.putExtra("signstatus", signstatus);
            // The calendar screen gets the sign status and face flag from this answer, not a fresh
            // request.
            intent.putExtra("isFaceSwiping", signedStatusBean.isFaceSwiping());
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
        }
    }


    @Override
    public void onFailure(String errStr) {
        // Falls back to the cached login JSON so the header still shows the last known data; an
        // empty cache parses to null and leaves the views as they are.
        LoginInfo loginInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("sp_user_cache_data",""), LoginInfo.class);
        if(loginInfo!=null)updateView(loginInfo);
        refreshLayout.finishRefresh();
        ToastUtils.showShort(errStr);
    }

    @Override
    public void refreshView(LoginInfo loginInfo) {
        updateView(loginInfo);
    }

    /**
     * Writes the header from one LoginInfo and records mAuthState and userNodecode for the click
     * handlers.
     */
    private void updateView(LoginInfo loginInfo) {
        //实名认证
        String authTime = "";
        mAuthState = loginInfo.getAuthstate();
        // States other than 0, 1 and 2 leave authTime empty and keep the previous icon.
        if (mAuthState == 0) {//未认证
            authTime = getString(R.string.str_unverified);
            // Only states 0 and 2 set the blue color; state 1 keeps whatever color the view
            // already had, including blue from an earlier load.
            rzDateTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
            rzIconIv.setImageResource(R.mipmap.ic_rz_normal);
        } else if (mAuthState == 1) {//已认证
            String mAuthovertime = loginInfo.getAuthovertime();
            // The expiry time is put into a format string resource.
            authTime = String.format(getString(R.string.str_authentication_time), mAuthovertime);
            rzIconIv.setImageResource(R.mipmap.ic_rz_selected);
        } else if (mAuthState == 2) {//过期
            authTime = getString(R.string.str_certification_overdue);
            rzIconIv.setImageResource(R.mipmap.ic_rz_normal);
            rzDateTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
        }
        rzDateTv.setText(authTime);
        RequestOptions options = new RequestOptions();
        // The default avatar shows while loading and when the photo URL fails to load.
        options.placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar);
        Glide.with(getActivity()).load(loginInfo.getPhotourl()).apply(options).into(userHeadIv);
        userNameTv.setText(loginInfo.getName());
        userActorTv.setText(loginInfo.getGradename());
        userNodecode = loginInfo.getNodecode();
        userIDTv.setText(String.format(getString(R.string.str_id), loginInfo.getNodecode()));
        LvTv.setText(loginInfo.getStonegradeid() + "");
        double gdp = loginInfo.getGdp();
        // Zero and negative values both hide the GDP row and its divider; a value of 12.5 shows as
        // "12.5".
        if (gdp == 0) {
            myLine3.setVisibility(View.GONE);
            gdpLayout.setVisibility(View.GONE);
        } else if (gdp <= 0) {//负值
            myLine3.setVisibility(View.GONE);
            gdpLayout.setVisibility(View.GONE);
        } else {//正常值
            myLine3.setVisibility(View.VISIBLE);
            gdpLayout.setVisibility(View.VISIBLE);
            gdpValueTv.setText(gdp + "");
        }
        //判断是否为队长
        boolean iscaptain = loginInfo.isIscaptain();
        // The team name comes from the "user_info" preferences, not from loginInfo, and is set for
        // captains and others alike.
        subordinateTeamTv2.setText(SPUtils.getInstance("user_info").getString("captain"));
        // Captains get the edit control and no captain line; others see the "my captain" text plus
        // the stored name or the "none" text.
        if (iscaptain) {
            tvEditCapName.setVisibility(iscaptain ? View.VISIBLE : View.GONE);
            subordinateTeamTv3.setVisibility(View.GONE);
        } else {
            tvEditCapName.setVisibility(View.GONE);
            String captainname = SPUtils.getInstance("user_info").getString("captainname");
            subordinateTeamTv3.setText(getString(R.string.my_captain) + (ObjectUtils.isEmpty(captainname) ? getString(R.string.my_null) : captainname));
            subordinateTeamTv3.setVisibility(iscaptain ? View.GONE : View.VISIBLE);
        }

        // The banner shows only for a positive exceedcount; showHint colors that count inside the
        // tip.
        if (loginInfo.getExceedcount() <= 0) {
            hintLayout.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            showHint(loginInfo.getTip(), loginInfo.getExceedcount());
        }
        // Pushes id, name and avatar into the RongIM user cache so chat screens match the profile;
        // a null photo URL becomes the text "null".
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + loginInfo.getNodeid(), loginInfo.getName(), Uri.parse("" + loginInfo.getPhotourl())));
    }

    private boolean isForceShowDialog = false;

    /**
     * The dialog shows only when its own needShow check passes; its right button opens the
     * security centre with JumpType 6 under TO_FACE_REGISTER_CODE.
     */
    private void showAuthDialog() {
        AuthDialog dialog = new AuthDialog();
        dialog.setBtnClickListener(new DialogBtnClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(getActivity(), SecurityCenterActivity.class);
                intent.putExtra("JumpType", 6);
                startActivityForResult(intent, TO_FACE_REGISTER_CODE);
            }
        });
        if (dialog.needShow()) {
            dialog.show(getFragmentManager());
        }

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        isDataInitiated = false;
        if(AppDataUtils.hasLogin())
        presenter.getData(true);
    }
    @Override
    public void refreshAuthState(AuthenticationSavedInfoBean authenticationSavedInfoBean) {
        SPUtils.getInstance("user_info").put("authStatus", authenticationSavedInfoBean.getStatus());
        if (authenticationSavedInfoBean.getStatus() == 1)
            showAuthDialog();
    }
    private void refreshData(){
        // The Handler uses the looper of the calling thread; login is checked after the one-second
        // delay, not before it.
        new Handler().postDelayed(() -> {
            if (AppDataUtils.hasLogin()) {
                presenter.getData(true);
            }
        },1000);
    }

    /**
     * 提示信息中的数字变色
     */
    public void showHint(String text, int count) {
        SpannableString spannableString = new SpannableString(text);

        // The count is used as a regex, so each occurrence is colored, also inside longer numbers:
        // count 3 in "3 of 30" colors both 3s.
        Pattern patternNumber = Pattern.compile(count + "");
        Matcher matcher = patternNumber.matcher(text);

        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.canaryColor)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        hintContentTv.setText(spannableString);
        // Makes any clickable spans in the tip respond to taps.
        hintContentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For two requests the result code must equal the request code itself, so the called
        // screen has to send back the same number.
        super.onActivityResult(requestCode, resultCode, data);
        // Request EDIT_TEAM_NAME comes from the edit-captain-name flow and falls back to "暂无" when
        // nothing is stored.
        switch (requestCode) {
            case EditNameActivity.EDIT_TEAM_NAME:
                if (resultCode == EditNameActivity.EDIT_TEAM_NAME) {
                    subordinateTeamTv2.setText(SPUtils.getInstance("user_info").getString("captain", "暂无"));
                }
                break;
            // The profile page triggers a reload only when it returns EDIT_HEADER_PIC as its
            // result code.
            case EDIT_HEADER_PIC:
                if (resultCode == EDIT_HEADER_PIC) {
                    presenter.getData(true);
                }
                break;
            // Any return from the security centre reloads, whatever the result.
            case TO_FACE_REGISTER_CODE:
                presenter.getData(true);
                break;
            // TO_LOGIN_CODE and other codes reload when logged in, or else switch the host to its
            // first tab; the cast needs the host to be MainActivity.
            default:
                if (AppDataUtils.hasLogin()) {
                    presenter.getData(true);
                }else{
                    ((MainActivity)getActivity()).showTab(0);
                }

                break;
        }
    }

    /**
     * Three-button alert: the positive button opens the security centre with 6, the negative with
     * 5, and the neutral only closes it.
     */
    public void faceRegistrationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert_Self);
        builder.setTitle(getString(R.string.str_sign_not_auth));
        builder.setMessage(getString(R.string.str_sign_not_auth_prompt));
        builder.setPositiveButton(getString(R.string.str_sign_not_auth_go_auth), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SecurityCenterActivity.actionStart(getActivity(), 6);
            }
        });
        builder.setNeutralButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.str_sign_go_face_register), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SecurityCenterActivity.actionStart(getActivity(), 5);
            }
        });
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGbhcode(ReceiveGbhCodeEvent event) {
        event.getFunName();
        if (userCenterMenuBeanList.size() > 0) {
            for (int i = 0; i < userCenterMenuBeanList.size(); i++) {
                List<UserCenterMenuBean.FuncsBean> funcs = userCenterMenuBeanList.get(i).getFuncs();
                // Each section must return a non-null funcs list, or the size call throws.
                for (int j = 0; j < funcs.size(); j++) {
                    String name = "broadcast";
                    if (name.equals("" + funcs.get(j).getFunName())) {
                        funcs.get(j).setPushMsg(true);
                        mMyCardViewAdapter.notifyDataSetChanged();
                        SPUtils.getInstance().put("sp_receive_gbhcode", true);
                        break;
                    }
                }

            }

        }

    }


}
