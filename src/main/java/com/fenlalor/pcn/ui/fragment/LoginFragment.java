/*
 * Runs the login screen, which has password login, SMS-code login and face login modes, chosen by
 * mLoginType and the isMsgCode toggle. Both text fields feed their values into the presenter as
 * the user types, so the presenter already holds the account and secret when a login is started.
 * Password login and the anomaly retry go through VerifyUtils.verifyLogin, whose listener opens
 * the main screen or shows the right dialog. Face login checks the account's node code and a local
 * face record, takes a liveness photo, verifies it, builds an MD5 face key and fetches a one-click
 * token before presenter.login. Successful logins add the account to a history list of at most
 * five, kept as JSON in SharedPreferences and shown in a dropdown.
 */
package com.fenlalor.pcn.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.OfflineFaceLivenessActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.LoginBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.event.RefreshShareUrlEvent;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.callback.FaceVerifyCallBack;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.mvp.model.LoginModel;
import com.fenlalor.pcn.mvp.presenter.LoginPresenterImpl;
import com.fenlalor.pcn.mvp.view.LoginView;
import com.fenlalor.pcn.ui.activity.ForgetLoginPwdActivity;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ui.adapter.AccountAdapter;
import com.fenlalor.pcn.utils.IntentUtils;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.verify.LoginAnomalyActivity;
import com.fenlalor.pcn.verify.LoginVerifyListener;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.view.CountDownTextView;
import com.fenlalor.pcn.view.dialog.NotCertificationDialog;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Also acts as the button listener of the face-registration dialog, so that dialog's two clicks
 * arrive at onPositiveClick and onNegativeClick at the bottom of this class.
 */
public class LoginFragment extends BaseLoginFragment implements NotCertificationDialog.DialogBtnClickListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.logoIv)
    ImageView logoIv;
    @BindView(R.id.et_account)
    AppCompatEditText etAccount;
    @BindView(R.id.textInput_account)
    TextInputLayout textInputAccount;
    @BindView(R.id.gainVerifyCodeTv)
    CountDownTextView gainVerifyCodeTv;
    @BindView(R.id.passwordLayout)
    FrameLayout passwordLayout;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.textInput_password)
    TextInputLayout textInputPassword;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.passwordLoginTv)
    TextView passwordLoginTv;
    @BindView(R.id.forgetPasswordTv)
    TextView forgetPasswordTv;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Login mode: 0 is password login through loginVerify, 7 is SMS-code login, 6 is face login,
     * and any other value goes to the inherited login() when the login button is pressed.
     */
    private int mLoginType;
    /**
     * A non-empty value means a third-party binding flow, and isBind is derived from it in
     * initData.
     */
    private String mOtherNodeId;
    private int mOpenType;
    /**
     * enabledPwdError is true while no password-length error is shown; it lets the watcher change
     * the error box only when the state flips.
     */
    private boolean enabledAccount = true, enabledPwd = true, enabledPwdError = true;
    private String mAccount, mPwd;
    /**
     * When true, the password field holds an SMS code, so its text is saved as the auth code
     * instead of the password.
     */
    private boolean isMsgCode = false;
    private boolean isBind = false;
    private PopupWindow popWindow;
    /**
     * Tracks whether the history dropdown is open, and picks the arrow icon shown in ivArrow.
     */
    private boolean arrowDown;
    private NotCertificationDialog mDialog;
    /**
     * Mobile number passed in to prefill the account field; it stays null when the caller used an
     * overload without it.
     */
    private String mNodeCode;
    /**
     * Argument key under which getInstance(boolean) stores the frozen flag.
     */
    public static final String IS_FROZEN_STATUS = "is_frozen_status";
    private NotCertificationDialog mFrozenDialog;
    /**
     * Node code of the account being used for face login, set in faceLogin(ValidAccountBean) and
     * reused when the liveness result comes back.
     */
    private String nodeCode;
    private GeneralModel mModel;
    /**
     * 登录异常验证请求码
     */
    private static final int REQUEST_LOGIN_ANOMALY = 1000;
    /**
     * Bundle keys shared by the getInstance factories and initData.
     */
    private static final String B_LOGIN_TYPE = "loginType";
    private static final String B_OPEN_TYPE = "opentype";
    private static final String B_OTHER_NODE_ID = "otherNodeId";
    private static final String B_LOGIN_MOBILE = "mobile";
    /**
     * Created in initData and used by faceLogin() to request the camera permission.
     */
    private RxPermissions mRxPermissions;


    /**
     * 创建登录页
     *
     * @param otherNodeId  第三方登录绑定id
     * @param loginType    登录方式
     * @param bindPlatformId 绑定
     * @return LoginFragment
     */
    public static LoginFragment getInstance(String otherNodeId, int loginType, int bindPlatformId) {
        // bindPlatformId is stored under the open-type key and ends up in mOpenType.
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(B_OTHER_NODE_ID, otherNodeId);
        bundle.putInt(B_LOGIN_TYPE, loginType);
        bundle.putInt(B_OPEN_TYPE, bindPlatformId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建登录页，并预填手机号
     *
     * @param otherNodeId
     * @param loginType
     * @param bindPlatformId
     * @param mobile
     * @return
     */
    public static LoginFragment getInstance(String otherNodeId, int loginType, int bindPlatformId, String mobile) {
        // The extra mobile value is read into mNodeCode and typed into the account field by
        // inputAccount.
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(B_OTHER_NODE_ID, otherNodeId);
        bundle.putInt(B_LOGIN_TYPE, loginType);
        bundle.putInt(B_OPEN_TYPE, bindPlatformId);
        bundle.putString(B_LOGIN_MOBILE, mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建登录页
     *
     * @param isFrozen 是否冻结
     * @return LoginFragment
     */
    public static LoginFragment getInstance(boolean isFrozen) {
        // Only the frozen flag is set, so initData reads defaults for the other keys: mOtherNodeId
        // becomes "", isBind false and mLoginType 0, which means password mode.
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROZEN_STATUS, isFrozen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_login;
    }


    @Override
    protected void initData() {
        // Built here so it exists before any face login asks for the camera.
        mRxPermissions = new RxPermissions(this);

        Bundle arguments = getArguments();
        // With no arguments the fields keep their Java defaults and the presenter is not given any
        // login settings.
        if (!ObjectUtils.isEmpty(arguments)) {
            mOtherNodeId = arguments.getString(B_OTHER_NODE_ID, "");
            mLoginType = arguments.getInt(B_LOGIN_TYPE);
            mOpenType = arguments.getInt(B_OPEN_TYPE);
            // A missing or empty third-party id means a plain login rather than an account-binding
            // one.
            isBind = !ObjectUtils.isEmpty(mOtherNodeId);
            mNodeCode = arguments.getString(B_LOGIN_MOBILE);
            // Copies the launch settings into the presenter so later login requests carry them.
            presenter.saveLoginType(mLoginType);
            presenter.saveIsBind(isBind);
            presenter.saveOpenType(mOpenType);
            presenter.saveLoginType(mLoginType);
            presenter.saveOpenid(mOtherNodeId);
        }

        mModel = GeneralModel.getInstance();
    }

    @Override
    public LoginModel createModel() {
        return new LoginModel();
    }

    @Override
    public LoginView createView() {
        return this;
    }

    @Override
    public LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(getActivity());
    }

    @Override
    protected void initView(View view) {
        // The watchers are attached before inputAccount, so a prefilled number passes through
        // afterTextChanged and reaches mAccount and the presenter; the top-bar title set here is
        // then replaced by updateView_pwdOrSMS for the current mode.
        initTopBar();
        MultiEditTextListening(etAccount);
        MultiEditTextListening(etPassword);
        updateView_pwdOrSMS();
        initListPop();
        initFrozenDialog();// 账号冻结
        initFaceRegisterDialog();// 人脸登记
        inputAccount();


    }

    /**
     * Prefills the account with the passed-in mobile number and moves focus to the second field,
     * so the user only has to type the secret.
     */
    private void inputAccount() {
        if (ObjectUtils.isNotEmpty(mNodeCode)) {
            etAccount.setText(mNodeCode);
            etPassword.setFocusable(true);
            etPassword.setFocusableInTouchMode(true);
            etPassword.requestFocus();
            // The keyboard is requested 200 ms later, after the focus change has taken effect;
            // flag 1 is InputMethodManager.SHOW_IMPLICIT.
            etPassword.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etPassword, 1);
                }
            }, 200);
        }
    }

    /**
     * 初始化人脸登记提示框
     */
    private void initFaceRegisterDialog() {
        // Two-button dialog about face registration; its clicks come back to this fragment through
        // setOnDialogListener(this).
        mDialog = new NotCertificationDialog();
        mDialog.setBtnNum(2);
        mDialog.setMargin(53);
        mDialog.setImgRes(R.mipmap.icon_note_02);
        mDialog.setContent(getString(R.string.str_not_face_register));
        mDialog.setOneText(getString(R.string.str_next_time));
        mDialog.setTwoText(getString(R.string.str_register_now));
        mDialog.setOnDialogListener(this);
    }

    /**
     * 初始化账号冻结提示框
     */
    private void initFrozenDialog() {
        // One-button dialog that cannot be cancelled from outside, so the user must press the
        // button, which just dismisses it.
        mFrozenDialog = new NotCertificationDialog();
        mFrozenDialog.setBtnNum(1);
        mFrozenDialog.setMargin(53);
        mFrozenDialog.setImgRes(R.mipmap.icon_note_02);
        mFrozenDialog.setOutCancel(false);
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
    public void finishSelf() {
        // The account is recorded in the login history and a share-URL refresh event is posted
        // before the screen closes, in both branches below.
        putListAccount(mAccount);
        EventBus.getDefault().post(new RefreshShareUrlEvent());
        // In the advertisement flow the activity returns result TO_SPLASH_AD_LOGIN_CODE instead of
        // taking the normal finish path.
        if (LoginActivity.loginActivity.mAdvertisement) {
            getActivity().setResult(WebViewActivity.TO_SPLASH_AD_LOGIN_CODE);
            getActivity().finish();
        } else {
            super.finishSelf();
        }
    }


    /**
     * topbar切换
     */
    private void initTopBar() {
        // Back pops the fragment manager's stack rather than closing the activity.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.pop(LoginFragment.this.getFragmentManager());
            }
        });
        mTopBar.setTitle(getResources().getString(R.string.str_sms_verify_code_title));
        Button button = mTopBar.addRightTextButton(R.string.str_register, R.id.topbar_right_change_button);
        button.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
        // Register swaps in RegisterFragment with the same binding id and open type, added to the
        // back stack so back returns here.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入注册
                FragmentUtils.replace(getFragmentManager(), RegisterFragment.getInstance(mOtherNodeId, mOpenType), R.id.frag_container, "RegisterFragment", true);
            }
        });
    }

    /**
     * 多个EditText监听
     *
     * @param editText
     */
    private void MultiEditTextListening(EditText editText) {
        // One watcher is attached per field, and each callback switches on the field's id, so the
        // same code serves both fields.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (editText.getId()) {
                    case R.id.et_account:
                        // Numbers are only checked once 11 characters are typed, so a partial
                        // number such as 10 digits shows no error; deleting back below 11 also
                        // leaves any earlier error in place.
                        if (s.length() < 11) {
                            return;
                        }
                        if (RegexUtils.isMobileExact(s)) {
                            textInputAccount.setError(null);
                            textInputAccount.setErrorEnabled(false);
                            textInputAccount.setBoxStrokeColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
                        } else {
                            SpannableString message = Utils.setImageSpan(getActivity(), getString(R.string.str_phone_number_error));
                            textInputAccount.setErrorEnabled(true);
                            textInputAccount.setError(message);
                            textInputAccount.setBoxStrokeColor(ContextCompat.getColor(getActivity(), R.color.redColor1));
                            enabledAccount = true;
                        }
                        break;
                    case R.id.et_password:
                        // The 6 to 20 length rule applies only in password mode; in the other
                        // modes any leftover length error is cleared instead.
                        if (mLoginType == 0) {
                            if (s.length() < 6 || s.length() > 20) {
                                // The guard sets the error once per transition: typing "abc" shows
                                // it and sets the flag false, and reaching six characters clears
                                // it and sets the flag true again.
                                if (enabledPwdError) {
                                    SpannableString message = Utils.setImageSpan(getActivity(), getString(R.string.str_pwd_error_prompt));
                                    textInputPassword.setError(message);
                                    textInputPassword.setErrorEnabled(true);
                                    textInputPassword.setBoxStrokeColor(ContextCompat.getColor(getActivity(), R.color.redColor1));
                                    enabledPwdError = false;
                                }
                            } else {
                                if (!enabledPwdError) {
                                    textInputPassword.setError("");
                                    textInputPassword.setErrorEnabled(false);
                                    textInputPassword.setBoxStrokeColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
                                    enabledPwdError = true;
                                }
                            }

                        } else {
                            if (!enabledPwdError) {
                                textInputPassword.setError("");
                                textInputPassword.setErrorEnabled(false);
                                textInputPassword.setBoxStrokeColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
                                enabledPwdError = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed text is mirrored into the fields and the presenter on every change, so
                // the login button handlers can read mAccount and the presenter's stored values.
                switch (editText.getId()) {
                    case R.id.et_account:
                        mAccount = s.toString();
                        presenter.saveAccount(mAccount);
                        break;
                    case R.id.et_password:
                        mPwd = s.toString();
                        // In SMS mode the same field carries the verification code, so it is saved
                        // as the auth code.
                        if (isMsgCode) {
                            presenter.saveAuthCode(mPwd);
                        } else {
                            presenter.savePwd(mPwd);
                            break;
                        }

                }
            }
        });

    }

    @Override
    public void loginPWDOrSMS() {

    }

    /**
     * 切换密码登录/短信验证码登录界面
     */
    private void updateView_pwdOrSMS() {
        if (isMsgCode) {
            mTopBar.setTitle(getString(R.string.str_sms_verify_code_title));
            gainVerifyCodeTv.setVisibility(View.VISIBLE);
            passwordLoginTv.setText(getString(R.string.str_pwd_login_title));
            etPassword.setHint(getString(R.string.str_verify_code_hint));
            etAccount.setHint(getString(R.string.str_account_hint_phone));
            mTvGetCode.setVisibility(View.VISIBLE);
            // A plain text input type is used for codes and the visibility toggle is turned off;
            // password mode uses the password variation with the toggle.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            etPassword.setText("");
            textInputPassword.setErrorEnabled(false);
            textInputPassword.setPasswordVisibilityToggleEnabled(false);
            forgetPasswordTv.setVisibility(View.GONE);
        } else {
            mTopBar.setTitle(getString(R.string.str_pwd_login_title));
            gainVerifyCodeTv.setVisibility(View.GONE);
            passwordLoginTv.setText(getString(R.string.str_sms_verify_code_title));
            etPassword.setHint(getString(R.string.edt_hint_please_six_to_sixteen_pw));
            etAccount.setHint(getString(R.string.str_account_hint));
            etPassword.setText("");
            mTvGetCode.setVisibility(View.GONE);
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            textInputPassword.setErrorEnabled(false);
            textInputPassword.setPasswordVisibilityToggleEnabled(true);
            forgetPasswordTv.setVisibility(View.VISIBLE);
        }

        // Face mode is applied after the SMS/password settings and overrides them, replacing the
        // logo and hiding the secret field, forget-password link and mode switch.
        if (mLoginType == 6) {
            mTopBar.setTitle(getString(R.string.str_login_face));
            logoIv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.img_scan));
            passwordLayout.setVisibility(View.GONE);
            forgetPasswordTv.setVisibility(View.GONE);
            passwordLoginTv.setVisibility(View.GONE);
        } else {
            logoIv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.logo_icon));
        }
    }

    /**
     * 跳转对应页面
     */
    @OnClick({R.id.loginBtn, R.id.forgetPasswordTv, R.id.passwordLoginTv, R.id.iv_arrow, R.id.tv_getCode, R.id.gainVerifyCodeTv, R.id.tv_antiFraud})
    public void onViewClicked(View view) {
        // Routes every bound view's click by id.
        switch (view.getId()) {
            case R.id.loginBtn:
                if (mLoginType == 0) {
                    // Password mode sends the trimmed account and the Base64 of the typed
                    // password; the first argument is empty because there is no
                    // anomaly-verification password yet.
                    loginVerify("", getActivity(), etAccount.getText().toString().trim(), EncodeUtils.base64Encode2String(etPassword.getText().toString().getBytes()), "" + mLoginType, "", presenter.getGtId(), presenter.getP_openid(), presenter.getP_opentype());
                }else if (mLoginType == 6) {
                    // Face mode asks the presenter for the account's node code; the face flow
                    // continues in faceLogin(ValidAccountBean) once the view receives that
                    // callback.
                    presenter.getNodeCode(mAccount);
                }else {
                    login();
                }
                break;
            case R.id.forgetPasswordTv:
                IntentUtils.setIntent((Activity) mContext, ForgetLoginPwdActivity.class);
                break;
            case R.id.iv_arrow:
                // Each press toggles the dropdown; closing it by any route resets arrowDown
                // through the dismiss listener set in initListPop.
                if (arrowDown) {
                    arrowDown = false;
                } else {
                    arrowDown = true;
                }
                ivArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), arrowDown ? R.mipmap.icon_putdown : R.mipmap.icon_putup));
                if (arrowDown) {
                    popWindow.showAsDropDown(view);
                } else {
                    popWindow.dismiss();
                }
                break;
            case R.id.gainVerifyCodeTv:
                // Before asking for an SMS code the account must be non-empty and pass the simple
                // mobile check; either failure shows the error under the code field and sends no
                // request.
                if (ObjectUtils.isEmpty(mAccount)) {
                    SpannableString message = Utils.setImageSpan(getActivity(), getString(R.string.str_account_hint));
                    textInputPassword.setError(message);
                    return;
                }
                if (!RegexUtils.isMobileSimple(mAccount)) {
                    SpannableString message = Utils.setImageSpan(getActivity(), getString(R.string.str_phone_number_error));
                    textInputPassword.setError(message);
                    return;
                }
                presenter.checkLegalPhone(mAccount);
                break;
            case R.id.passwordLoginTv:
                // Flips between SMS code (type 7) and password (type 0), saves the current text
                // under its new meaning, resets the countdown and then rebuilds the view, which
                // also clears the field.
                isMsgCode = !isMsgCode;
                if (isMsgCode) {
                    mLoginType = 7;
                    presenter.saveAuthCode(mPwd);
                } else {
                    mLoginType = 0;
                    presenter.savePwd(mPwd);
                }
                presenter.saveLoginType(mLoginType);
                gainVerifyCodeTv.reset();
                updateView_pwdOrSMS();
                break;
            case R.id.tv_getCode:
                // Opens the appeal page whose URL is read from the config manager under
                // "appealurl".
                WebViewActivity.actionStart(getActivity(), ConfigManager.getInstance().getStringValue("appealurl"));
                break;
            case R.id.tv_antiFraud:
                WebViewActivity.actionStart(getActivity(), ConfigManager.getInstance().getAntiFraudProtocol());
                break;
        }
    }

    /**
     * Runs a verified login and handles each outcome reported by the listener; mLoginType is set
     * to 0 before the request is made.
     */
    private void loginVerify(String passWord, Context context, String account, String pwd, String loginType, String grandType, String gtId, String openid, String opentype) {
        mLoginType = 0;
        VerifyUtils.getInstance().verifyLogin(passWord, context, account, pwd, loginType, grandType, gtId, openid, opentype, new LoginVerifyListener() {
            @Override
            public void success(LoginBean bean) {
                // On success the reLogin flag is cleared, result 201 marks the login password as
                // weak, the user data is stored and MainActivity is opened, with the login
                // activity's actionType when one is set.
                SPUtils.getInstance("app_constant").put("reLogin", false);
                if (bean.getResult() == 201) {
                    SPUtils.getInstance("user_info").put("loginPwdWeak", true);
                }
                AppDataUtils.saveUserData2(bean.getData());
                if (ObjectUtils.isEmpty(LoginActivity.loginActivity.actionType)) {
                    MainActivity.actionStart(getActivity(), 0, true);
                } else {
                    MainActivity.actionStart(getActivity(), 0, LoginActivity.loginActivity.actionType);
                }
                getActivity().finish();
            }

            @Override
            public void guideModifyPwd(String account) {
                // The weak-password dialog's confirm action opens the password-reset screen
                // prefilled with the account.
                DialogFactory.getInstance().createLoginPwdWeakDialog(getActivity(), getString(R.string.str_cancel), null, dialog -> {

                    Intent intent = new Intent(getActivity(), ForgetLoginPwdActivity.class);
                    intent.putExtra("isLoginForgetPwd", true);
                    intent.putExtra("mobile", account);
                    startActivity(intent);
                });
            }

            @Override
            public void accountLocked(String message) {
                DialogFactory.getInstance().createLoginPwdLockDialog(getActivity(), message, null);
            }

            @Override
            public void pwdError(String message) {
                DialogFactory.getInstance().createLoginPwdErrorDialog(getActivity(), message, null, new VerifyCommonDialog.DialogRightClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        IntentUtils.setIntent(getActivity(), ForgetLoginPwdActivity.class);
                    }
                });
            }

            @Override
            public void insecurity(String phone) {
                if (!ObjectUtils.isEmpty(phone)) {
                    Intent intent = new Intent(getActivity(), LoginAnomalyActivity.class);
                    intent.putExtra("phone", phone);
                    startActivityForResult(intent, REQUEST_LOGIN_ANOMALY);
                }
            }

            @Override
            public void requestFail(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void toRegister() {

            }
        });

    }

    /**
     * 历史账号下拉列表
     */
    private void initListPop() {
        // Builds the history dropdown once from the stored list; the list is reversed so the most
        // recently added account, which putListAccount appends at the end, appears first.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_account_list, null, false);
        //自适应弹框宽高
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        List<String> datas = getListDatas();
        if (!ObjectUtils.isEmpty(datas)) {
            Collections.reverse(datas);
        }
        RecyclerView recycleView = contentView.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AccountAdapter mAdapter = new AccountAdapter(R.layout.simple_item_layout);
        recycleView.setAdapter(mAdapter);
        mAdapter.setNewData(datas);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The entry is removed from the same list object the adapter shows, and
                        // the list is saved again; the popup closes once no entries are left.
                        removeItems(datas, datas.get(position));
                        // 刷新
                        mAdapter.notifyItemRemoved(position);
                        if (ObjectUtils.isEmpty(datas)) {
                            popWindow.dismiss();
                        }
                        break;
                    case R.id.textView:
                        // Choosing an entry fills the account field, which runs the watchers and
                        // updates mAccount and the presenter.
                        etAccount.setText(datas.get(position));
                        popWindow.dismiss();
                        break;
                }
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including taps outside the popup, so the arrow icon and
                // arrowDown always return to the closed state.
                popWindow.dismiss();
                ivArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_putup));
                arrowDown = false;
            }
        });

    }

    /**
     * 获取历史登录账号列表
     *
     * @return
     */
    private List<String> getListDatas() {
        // Reads the history JSON from the "sp_account" store; callers treat a null or empty result
        // as no history.
        String listAccount = SPUtils.getInstance("sp_account").getString("listAccount");
        Gson gson = new Gson();
        return gson.fromJson(listAccount, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 从历史账号列表中删除指定账号
     */
    private void removeItems(List list, String value) {
        // Removes every entry equal to the value, not just the first one, and then saves the whole
        // list again as JSON.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String ele = (String) it.next();
            if (ele.equals(value)) {
                it.remove();
            }
        }
        Gson gson = new Gson();
        String jereList = gson.toJson(list);
        SPUtils.getInstance("sp_account").put("listAccount", jereList);
    }

    /**
     * 保存登录账号，最多保留5个
     *
     * @param string
     */
    private void putListAccount(String string) {
        // Adds the account only when it is not already stored, so logging in again with an
        // existing account does not move it; when a sixth account is added the oldest is dropped,
        // for example [a,b,c,d,e] plus f gives [b,c,d,e,f].
        List<String> listDatas = getListDatas();
        if (ObjectUtils.isEmpty(listDatas)) {
            listDatas = new ArrayList<>();
        }
        if (!listDatas.contains(string)) {
            listDatas.add(string);
            if (listDatas.size() > 5) {
                listDatas.remove(listDatas.get(0));
            }
            Gson gson = new Gson();
            String jsetList = gson.toJson(listDatas);
            SPUtils.getInstance("sp_account").put("listAccount", jsetList);
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void relateOpenPlatform() {

    }

    @Override
    public void startCount() {
        // Starts the countdown on the get-code button.
        gainVerifyCodeTv.start();
    }

    @Override
    public void thirdPartyResult(boolean flag, String message) {

    }


    /**
     * 冻结用户
     */
    @Override
    public void userFrozen() {
        // Shows the frozen-account dialog built in initFrozenDialog.
        mFrozenDialog.show(getFragmentManager());
    }

    /**
     * 人脸登录
     *
     * @param bean 判断是否能用人脸登录
     */
    @Override
    public void faceLogin(ValidAccountBean bean) {
        // Face login needs a face record stored on this device for the node code; with no record a
        // toast is shown, with a record and server-side face registration the camera flow starts,
        // and otherwise an information dialog is shown whose buttons do nothing.
        nodeCode = bean.getNodecode();
        BaiduFaceInfo info = DBManager.getInstance(getActivity()).getDaoSession().getBaiduFaceInfoDao().
                queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(nodeCode)).build().unique();
        if (ObjectUtils.isEmpty(info)) {
            ToastUtils.showShort("为保障您的账号安全，初次登录暂不支持人脸登录，请使用其它登录方式通过安全环境检测后，后续登录即可使用。");
        } else if (bean.isIsregface()) {
            faceLogin();
        } else {
            showTwoButtonDialog("你还未进行人脸登记，请登录后前往【我的】-【安全中心】-【人脸登记】登记人脸", "", "知道了", new BaseActivity.TwoBtnDialogListener() {
                @Override
                public void onNegative() {

                }

                @Override
                public void onPositive() {

                }
            });

        }

    }

    /**
     * 人脸登录
     */
    private void faceLogin() {
        // Only a granted camera permission opens the liveness activity, with request code 100; a
        // refusal does nothing, and an error in the permission stream shows a toast.
        mRxPermissions.request(Manifest.permission.CAMERA).subscribe(b -> {
            if (b) {
                Intent intent = new Intent(getActivity(), OfflineFaceLivenessActivity.class);
                intent.putExtra("isFaceLogin", true);
                startActivityForResult(intent, 100);
            }
        }, e -> {
            ToastUtils.showShort(getString(R.string.permission_camera));
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anomaly-check result: a returned password triggers a second verified login that passes
        // it as the first argument, with an empty encoded password and no third-party values.
        if (REQUEST_LOGIN_ANOMALY == requestCode) {
            if (data == null) return;
            String pwd = data.getStringExtra("passWord");
            if (!TextUtils.isEmpty(pwd)) {
                mLoginType = 7;
                loginVerify(pwd, getActivity(), etAccount.getText().toString().trim(), "", "" + mLoginType, "", "", "", "");
            }
        }

        // Liveness result: the best image path is needed, and with no path a toast is shown and
        // nothing is verified.
        if (requestCode == 100 && data != null) {
            String path = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showShort(getString(R.string.red_packet_getLivePath_null));
                return;
            }
            mModel.faceVerify(new File(path), nodeCode, new FaceVerifyCallBack() {
                @Override
                public void compareSuccess(double score) {
                    BaiduFaceInfoDao dao = DBManager.getInstance(getActivity()).getDaoSession().getBaiduFaceInfoDao();
                    BaiduFaceInfo faceInfo = null;
                    if (nodeCode != null)
                        faceInfo = dao.queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(nodeCode)).build().unique();
                    // The comparison score is stored in the presenter before the login request is
                    // built.
                    presenter.saveBaiduret(String.valueOf(score));
                    String ts = TimeUtils.getDateString();
                    String uniqueId = UniqueUtil.getInstance().getUniqueID();
                    // The face key is the MD5 of device id + node code + stored face key +
                    // timestamp; the same timestamp ts is later passed to presenter.login.
                    String faceKey = EncryptUtils.encryptMD5ToString(uniqueId + nodeCode + faceInfo.getFaceKey() + ts);
                    // For face login the node code is stored as the account.
                    presenter.saveAccount(nodeCode);
                    presenter.saveFaceKey(faceKey);

                    //一键登录获取token
                    String appKey = "YOUR_APP_ID";
                    String appSecret = "YOUR_APP_KEY";
                    // The one-click token is optional: if the result has no "token" field, an
                    // empty token is sent and presenter.login still runs.
                    AuthnHelper.getInstance(MyApplication.getInstance()).mobileAuth(appKey, appSecret, new TokenListener() {
                        @Override
                        public void onGetTokenComplete(int stateCode, JSONObject reslutJson) {
                            String token = "";
                            if (reslutJson != null && reslutJson.has("token")) {
                                token = reslutJson.optString("token");
                            }
                            presenter.login(ts, token);
                        }
                    });
                }

                @Override
                public void compareFailure(String errorMessage) {
                    ToastUtils.showShort(errorMessage);
                }

                @Override
                public void compareNotYou(String error) {
                    ToastUtils.showShort(error);
                }
            });
        }
        // The superclass also receives every result, including the two request codes handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 关闭人脸登记提示框
     */
    @Override
    public void onPositiveClick() {
        // Closes the face-registration dialog without navigating.
        mDialog.dismiss();
    }

    /**
     * 前往人脸登记
     */
    @Override
    public void onNegativeClick() {
        // Closes the dialog and replaces this screen with face registration, added to the back
        // stack.
        mDialog.dismiss();
        FragmentUtils.replace(getFragmentManager(), FaceRegisterFragment.getInstance(true), R.id.frag_container, "FaceRegisterFragment", true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
