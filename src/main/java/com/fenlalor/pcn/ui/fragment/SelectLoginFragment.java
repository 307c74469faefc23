/*
 * Login-method chooser: clicks route to password or face login through toLogin, to QQ or WeChat
 * authorization through the presenter, or to a fingerprint flow that first asks the server whether
 * fingerprint login is on for the saved node id. Authorization comes back through
 * thirdPartyResult, which saves the openid and login parameters through the presenter and then
 * calls login(). relateOpenPlatform puts the screen into a bind state that hides the third-party
 * buttons until isBindStateShowView resets it. The fields loginType, opentype, otherNodeId and
 * isBind are shared by all these paths and are passed on or saved whenever a login starts.
 * Fingerprint success and the return from the login-anomaly screen both end in loginVerify, which
 * maps each outcome of VerifyUtils.verifyLogin to a dialog, a toast or the move to MainActivity.
 */
package com.fenlalor.pcn.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.FingerprintOpenStatus;
import com.fenlalor.pcn.entity.LoginBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.mvp.model.LoginModel;
import com.fenlalor.pcn.mvp.model.VerifyModel;
import com.fenlalor.pcn.mvp.presenter.LoginPresenterImpl;
import com.fenlalor.pcn.mvp.view.LoginView;
import com.fenlalor.pcn.ui.activity.ForgetLoginPwdActivity;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.utils.AppManager;
import com.fenlalor.pcn.utils.IntentUtils;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.verify.LoginAnomalyActivity;
import com.fenlalor.pcn.verify.LoginVerifyListener;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.verify.params.VerifyParams;
import com.fenlalor.pcn.view.dialog.NotCertificationDialog;
import com.fenlalor.pcn.view.dialog.SingleButtonDialog;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.lorbeto.numberkeyboard.dialog.FingerprintDialog;
import com.lorbeto.numberkeyboard.fingerprintinterface.Fingerprint;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 选择登录界面
 */
public class SelectLoginFragment extends BaseLoginFragment implements Fingerprint {

    /**
     * Request code for the login-anomaly activity, which onActivityResult matches to resume
     * verification with the password that screen returns.
     */
    private static final int REQUEST_LOGIN_ANOMALY = 1000;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.logoIv)
    ImageView logoIv;
    @BindView(R.id.normalLoginBtn)
    Button normalLoginBtn;
    @BindView(R.id.weChatLoginBtn)
    RelativeLayout weChatLoginBtn;
    @BindView(R.id.qqLoginBtn)
    RelativeLayout qqLoginBtn;
    @BindView(R.id.faceLoginBtn)
    Button faceLoginBtn;
    /**
     * Built in initData with this fragment as its Fingerprint callback, so its results arrive in
     * fingerprintOnSuccess, fingerprintOnError, systemClosefingerprint and cancelingerprint.
     */
    FingerprintDialog fingerprintDialog ;
    /**
     * Counts failed fingerprint attempts in the current validation: it is reset to 0 just before
     * startValidation and compared with 3 in fingerprintOnError.
     */
    int fingerprintErrorTime = 0;
    private NotCertificationDialog mFrozenDialog;
    /**
     * Arms the repeated-failure toast. It is set when validation starts or on the third failure,
     * consumed by systemClosefingerprint, and cleared without a toast by cancelingerprint.
     */
    private boolean isShowFingerPrintToast = false;
    /**
     * Login kind sent to toLogin, saved by thirdPartyResult or sent as the type string: 0 by
     * default on each click (normal login), 1 QQ, 2 WeChat, 6 face, 8 fingerprint, 7 after the
     * anomaly screen.
     */
    private int loginType;

    public SelectLoginFragment() {

    }

    public static SelectLoginFragment getInstance() {
        return new SelectLoginFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_select_login;
    }

    /** 记录第三方的openid */
    private String otherNodeId = "";

    /** 是否是绑定状态 */
    private boolean isBind = false;

    /** 默认应用内登录 */
    private int opentype = 0;

    /**
     * Both dialogs are built here because userFrozen and the fingerprint click path use them
     * without a null check.
     */
    @Override
    protected void initData() {
        initFrozenDialog();
        fingerprintDialog = new FingerprintDialog(getActivity(),this);

    }

    @Override
    protected void initView(View view) {
        initTopBar();

        // Face login is offered only when at least one face record is stored in the local
        // database. Otherwise the button keeps the visibility the layout gives it.
        if (DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().list().size() > 0) {
            faceLoginBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initTopBar() {
        mTopBar.setBackgroundDividerEnabled(false);
        mTopBar.addLeftImageButton(R.mipmap.login_close, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In bind state, close only leaves the bind state and the screen stays open.
                // Otherwise it reports a cancelled authorization to the calling app when
                // actionType is set, or opens MainActivity and sets RESULT_OK unless
                // mAdvertisement is set, and in both cases it then finishes.
                if (isBind){
                    isBindStateShowView();
                }else {
                    if(!Utils.isEmpty(LoginActivity.loginActivity.actionType)){
                        canelThirdAuthorization();
                    }else {
                        if(!LoginActivity.loginActivity.mAdvertisement){
                            MainActivity.actionStart(getActivity(),0);
                            getActivity().setResult(Activity.RESULT_OK);
                        }


                    }
                    finish();
                }

            }
        });
        mTopBar.setTitle(getResources().getString(R.string.str_select_login));

        // The register button passes the current openid and opentype, so a registration started
        // after third-party authorization carries those values.
        Button btn = mTopBar.addRightTextButton(R.string.str_register, R.id.topbar_right_change_button);
        btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到注册界面，传递是否是第三方授权的参数和第三方opentype
                toRegister(otherNodeId, opentype);
            }

        });
    }

    @Override
    public LoginModel createModel() {
        return new LoginModel();
    }

    @Override
    public LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(getActivity());
    }

    @Override
    public LoginView createView() {
        return this;
    }

    @OnClick({R.id.normalLoginBtn, R.id.weChatLoginBtn, R.id.qqLoginBtn, R.id.faceLoginBtn,R.id.fingerprintLogin})
    public void onViewClicked(View view) {
        // 清空百度上传结果
        presenter.saveBaiduret("");
        // loginType is reset on every click so a kind from an earlier attempt is not reused.
        // opentype is not reset here and keeps the last third-party value until the normal-login
        // branch clears it.
        loginType = 0;
        switch (view.getId()) {
            case R.id.fingerprintLogin:
                // The server check is sent with the device unique id and the saved fingerprint
                // node id. A failed request or a non-positive result shows the not-enabled hint
                // instead of the sensor dialog.
                VerifyModel.getInstance().getSafeCheckStatus(getActivity(), true, VerifyParams.getSafeCheckStatus(UniqueUtil.getInstance().getUniqueID(),SPUtils.getInstance("ue_token_preference_other_info").getString("sp_config_fingerprint_login_nodeid")), new VerifyCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        FingerprintOpenStatus status=(FingerprintOpenStatus)data;

                        if(status.getResult()>0){
                            // The server flag is copied into preferences and then read back
                            // together with the saved key. The sensor starts only when the flag is
                            // on and the key is non-empty; for example, a flag of 1 with an empty
                            // key still shows the hint.
                            if(status.getData().getIsloginbyfingerprint()==1){
                                SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login",true);
                            }else {
                                SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login",false);
                            }
                            boolean state= SPUtils.getInstance("ue_token_preference_other_info").getBoolean("sp_config_fingerprint_state_login");
                            String key= SPUtils.getInstance("ue_token_preference_other_info").getString("sp_config_fingerprint_state_login_key","");

                            if(state && !TextUtils.isEmpty(key)){
                                isShowFingerPrintToast = true;
                                fingerprintErrorTime = 0;
                                fingerprintDialog.startValidation();
                            }else {
                                showNoOpenFingerprint();
                            }
                        }else {
                            showNoOpenFingerprint();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        showNoOpenFingerprint();
                    }
                });

                break;

            case R.id.normalLoginBtn:
                // In bind state opentype keeps the third-party value, so toLogin receives it along
                // with otherNodeId. Outside bind state the login is in-app (0).
                if(!isBind){
                    opentype = 0;
                }
                toLogin(otherNodeId, loginType, opentype);
                break;
            case R.id.qqLoginBtn: // qq登录
                // The installed check avoids starting authorization for a missing app. loginType
                // and opentype are set before the presenter call because thirdPartyResult saves
                // them when authorization returns.
                boolean isInstaillQQ = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QQ);
                if (isInstaillQQ){

                    loginType = 1;
                    opentype = 1;
                    presenter.doThirdPartyLogin(getActivity(), SHARE_MEDIA.QQ);
                }else {
                    ToastUtils.showShort("qq未安装");
                }

                break;
            case R.id.weChatLoginBtn:// 微信登录
                boolean isInstaillWeChat = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                if (isInstaillWeChat){

                    loginType = 2;
                    opentype = 2;
                    presenter.doThirdPartyLogin(getActivity(), SHARE_MEDIA.WEIXIN);
                }else {
                    ToastUtils.showShort("微信未安装");
                }

                break;
            case R.id.faceLoginBtn: // 人脸登录
                // Face login reuses the current opentype, so in bind state it carries the
                // third-party value.
                loginType = 6;
                toLogin(otherNodeId, loginType, opentype);
                break;
        }
    }

    private void showNoOpenFingerprint() {
        new SingleButtonDialog.Builder()
                .setConfirmText(getResources().getString(R.string.i_know))
                .setContent(getResources().getString(R.string.no_open_fingerprint_hint))
                .setContentGravity(Gravity.CENTER)
                .build(getActivity())
                .show();
    }

    /**
     * Bind state makes normal login keep opentype and makes the close button call
     * isBindStateShowView instead of finishing.
     */
    @Override
    public void relateOpenPlatform() {
        // 绑定状态
        isBind = true;
        // 隐藏第三方登录
        qqLoginBtn.setVisibility(View.GONE);
        weChatLoginBtn.setVisibility(View.GONE);
        // 改title
        mTopBar.setTitle("登录并绑定");
    }

    @Override
    public void thirdPartyResult(boolean success, String result) {
        // On success, result is the openid. Saved credentials and codes are cleared first, then
        // the third-party parameters are saved, so login() runs with only these values. On
        // failure, result is shown as the error text.
        if (success) {
            otherNodeId = result;
            // 清空手机号和登录密码
            presenter.saveAccount("");
            presenter.savePwd("");
            // 清空百度登录和上传属性
            presenter.saveBaiduret("");
            presenter.saveAuthCode("");
            // 第三方授权成功之后保存登录参数
            presenter.saveIsBind(isBind);
            presenter.saveLoginType(loginType);
            presenter.saveOpenType(opentype);
            presenter.saveOpenid(otherNodeId);

            login();
        } else {
            ToastUtils.showShort(result);
        }
    }
    //用户被冻结,登录报该错误
    @Override
    public void userFrozen() {
        // Built once in initData, and both of its buttons only dismiss it.
        mFrozenDialog.show(getFragmentManager());
    }
    private void initFrozenDialog() {
        mFrozenDialog = new NotCertificationDialog();
        mFrozenDialog.setBtnNum(1);
        mFrozenDialog.setMargin(53);
        mFrozenDialog.setImgRes(R.mipmap.icon_note_02);
        mFrozenDialog.setContent(getString(R.string.str_user_is_frozen));
        mFrozenDialog.setOneText(getString(R.string.str_confirm));
        mFrozenDialog.setOnDialogListener(new NotCertificationDialog.DialogBtnClickListener() {
            @Override
            public void onPositiveClick() {
                mFrozenDialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                mFrozenDialog.dismiss();
            }
        });
    }

    @Override
    public void loginPWDOrSMS() {

    }

    @Override
    public void startCount() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void faceLogin(ValidAccountBean data) {
    }

    public boolean getIsBind() {
        return isBind;
    }

    /**
     * Reverses the button hiding done by relateOpenPlatform and clears the openid and opentype, so
     * the next login starts in-app.
     */
    public void isBindStateShowView() {
        // 绑定状态
        isBind = false;
        //重置第三方openid
        otherNodeId = "";
        // 默认应用内登录
        opentype = 0;
        qqLoginBtn.setVisibility(View.VISIBLE);
        weChatLoginBtn.setVisibility(View.VISIBLE);

    }

    /**
     * 单点登录取消授权回传给合作商
     */

    private void canelThirdAuthorization() {
        // Reads the calling app's URI from the no_user preferences; its host is used as the
        // package name. actionType 5000 replies with 5001 and the cancel-authorize text, and 6000
        // replies with 6001 and the cancel-pay text, both with 999. The app exits whenever the URI
        // is non-empty, whatever the actionType.
        String actionUrl = SPUtils.getInstance("no_user").getString("third_app_uri");
        if (!Utils.isEmpty(actionUrl)){
            Uri uri = Uri.parse(actionUrl);
            String pkgName = uri.getHost();
            String actionType = uri.getQueryParameter("actionType");
            if (Integer.parseInt(actionType) == 5000){

                Log.e("third","actionType =="+actionType+"进来了取消授权这里");
                Utils.canelAuthorizationReturnThirdApp(getActivity(),pkgName,5000+1,999,getResources().getString(R.string.str_cancel_authorize));

            }else if(Integer.parseInt(actionType) == 6000){

                Log.e("third","actionType =="+actionType+"进来了取消PCN支付这里");
                Utils.canelAuthorizationReturnThirdApp(getActivity(),pkgName,6000+1,999,getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));

            }
            AppManager.getAppManager().AppExit(getActivity());
        }
    }

    @Override
    public void fingerprintOnSuccess() {
        // The sensor listener is stopped before the network verification so no more sensor
        // callbacks arrive during it.
        fingerprintDialog.stopListener();

        // 签名：设备唯一码 + 指纹登录节点ID + 指纹登录Key + 日期
            String dateStr = TimeUtils.getDateString();
            // The signature is the MD5 of device id + node id + stored key + date string. The same
            // dateStr is also sent as the date argument, so the request and the hash share one
            // date.
            String sign = UniqueUtil.getInstance().getUniqueID()
                    +SPUtils.getInstance("ue_token_preference_other_info").getString("sp_config_fingerprint_login_nodeid")
                    +AppDataUtils.getFingerPrintStateLoginKey()
                    +dateStr;

            loginType = 8;
            // Type 8 marks fingerprint login and is sent as its decimal string "8", together with
            // the presenter's gtId and third-party openid and opentype.
            loginVerify("", getActivity(), SPUtils.getInstance("ue_token_preference_other_info").getString("sp_config_fingerprint_login_nodeid"), EncryptUtils.encryptMD5ToString(sign), loginType + "", dateStr, presenter.getGtId(), presenter.getP_openid(), presenter.getP_opentype());
    }

    /**
     * Shared by the fingerprint path and the anomaly-return path, which pass empty strings for the
     * fields they do not use.
     */
    private void loginVerify(String passWord, Context context, String ame, String signature, String type, String date, String gtId, String p_openid, String p_opentype) {
        VerifyUtils.getInstance().verifyLogin(passWord, context, ame, signature, type,date,gtId,p_openid,p_opentype, new LoginVerifyListener() {
            @Override
            public void success(LoginBean bean) {

                // On success the reLogin flag is cleared, and a result of 201 also records a weak
                // login password. The user data is then saved and the host activity is replaced by
                // MainActivity.
                SPUtils.getInstance("app_constant").put("reLogin", false);
                if (bean.getResult()== 201){
                    SPUtils.getInstance("user_info").put("loginPwdWeak", true);

                }
                AppDataUtils.saveUserData2(bean.getData());


                MainActivity.actionStart(getActivity(), 0, true);
                getActivity().finish();


            }

            @Override
            public void accountLocked(String lockTime) {
                // The lock dialog is given the server's lock time.
                DialogFactory.getInstance().createLoginPwdLockDialog(getActivity(), lockTime, null);
            }

            @Override
            public void requestFail(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void pwdError(String message) {
                // From the wrong-password dialog, the positive action leads to password recovery.
                DialogFactory.getInstance().createLoginPwdErrorDialog(getActivity(), message, null, new VerifyCommonDialog.DialogRightClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        IntentUtils.setIntent(getActivity(), ForgetLoginPwdActivity.class);
                    }
                });
            }

            @Override
            public void guideModifyPwd(String phone) {
                // Weak-password guidance opens password recovery with isLoginForgetPwd set and the
                // phone number attached.
                DialogFactory.getInstance().createLoginPwdWeakDialog(getActivity(), getString(R.string.str_cancel), null, dialog -> {
                    Intent intent = new Intent(getActivity(), ForgetLoginPwdActivity.class);
                    intent.putExtra("isLoginForgetPwd", true);
                    intent.putExtra("mobile",phone);
                    startActivity(intent);
                });
            }

            @Override
            public void insecurity(String mobile) {
                // An unusual-login report opens the anomaly screen only when a mobile number is
                // given. Its result comes back through onActivityResult under
                // REQUEST_LOGIN_ANOMALY.
                if (ObjectUtils.isNotEmpty(mobile)) {
                    Intent intent = new Intent(getActivity(), LoginAnomalyActivity.class);
                    intent.putExtra("phone", mobile);
                    startActivityForResult(intent, REQUEST_LOGIN_ANOMALY);
                }
            }

            @Override
            public void toRegister() {

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_ANOMALY) {
            // loginType becomes 7 on any return from the anomaly screen, even one with no data or
            // an empty password, in which case nothing is sent.
            loginType = 7;

            if (data == null) return;
            String passWord = data.getStringExtra("passWord");
            if (!TextUtils.isEmpty(passWord)) {
                // The returned password is verified with the fingerprint node id and empty
                // signature, date and third-party fields.
                loginVerify(passWord, getActivity(), SPUtils.getInstance("ue_token_preference_other_info").getString("sp_config_fingerprint_login_nodeid"), "", loginType + "", "", "", "", "");
            }
        }
    }


    @Override
    public void fingerprintOnError() {
        // Failures 1 and 2 show a retry toast. The third arms the repeated-failure toast and stops
        // the listener, so a later systemClosefingerprint call shows that toast once.
        fingerprintErrorTime = fingerprintErrorTime + 1;
        if(fingerprintErrorTime >=3){
            isShowFingerPrintToast = true;
            fingerprintDialog.stopListener();
        }else {
            ToastUtils.showShort("指纹校验失败,请重试");
        }
    }

    @Override
    public void systemClosefingerprint(String s) {
        // The toast appears at most once per arming, and the listener is stopped in every case.
        if(isShowFingerPrintToast){
            isShowFingerPrintToast = false;
            ToastUtils.showShort("指纹校验失败多次,请稍后再试");
        }

        fingerprintDialog.stopListener();
    }

    @Override
    public void cancelingerprint() {
        // A user cancel disarms the toast, so a following system close stays silent.
        isShowFingerPrintToast = false;
    }
}
