/*
 * Runs a phone-number sign-up screen and turns its input into presenter calls. Text watchers copy
 * the phone, SMS-code and referrer fields into the presenter on every edit, and the phone watcher
 * switches between error styling and valid styling. Asking for a code needs a phone number that
 * passes RegexUtils.isMobileSimple and then a passed slider captcha; confirming the captcha's
 * success tip calls presenter.checkLegalPhone. Registering calls presenter.register only once the
 * agreement box is ticked. The RegisterView methods here update the screen: a success pop window
 * with a QR image after registration, and a jump to the main screen after login.
 */
package com.fenlalor.pcn.ui.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luozm.captcha.Captcha;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.entity.RegisterBean;
import com.fenlalor.pcn.mvp.model.RegisterModel;
import com.fenlalor.pcn.mvp.presenter.RegisterPresenterImpl;
import com.fenlalor.pcn.mvp.view.RegisterView;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.CountDownTextView;
import com.fenlalor.pcn.view.dialog.FreeRegisterDialog;
import com.fenlalor.pcn.view.popwindow.RegisterSucceedPopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Random;

/**
 * Returns itself from createView, so it is the presenter's view, and it also handles the login
 * action of the success pop window.
 */
public class RegisterFragment extends BaseFragment<RegisterModel, RegisterView, RegisterPresenterImpl>
        implements RegisterView, RegisterSucceedPopWindow.OnRegisterSucceedClickListener {
    private static final String B_OTHER_NODE_ID = "otherNodeId";

    private static final String B_LOGIN_TYPE = "loginType";

    /**
     * These two keys are written by getInstance and read back by initData: OPENID holds the other
     * node id and OPENTYPE holds the login type.
     */
    private static final String OPENID = "openid";
    private static final String OPENTYPE = "opentype";
    private int opentype;
    private int mLoginType;

    /**
     * These hold the latest text of the phone, SMS-code and referrer fields and are set in
     * afterTextChanged; each one stays null until its field is first edited.
     */
    private String mMobileno, mSmscode, mPnodecode;
    /**
     * True while the phone field shows its error styling. The watcher and showMsg flip it so that
     * each style is applied only when the state changes, not on every keystroke.
     */
    private boolean enabledTel;

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.logoIv)
    ImageView logoIv;
    @BindView(R.id.areaNumberTv)
    TextView areaNumberTv;
    @BindView(R.id.et_tel)
    AppCompatEditText etTel;
    @BindView(R.id.textInput_tel)
    TextInputLayout textInputTel;
    @BindView(R.id.telLayout)
    FrameLayout telLayout;
    @BindView(R.id.et_smscode)
    AppCompatEditText etSmscode;
    @BindView(R.id.textInput_smscode)
    TextInputLayout textInputSmscode;
    @BindView(R.id.gainVerifyCodeTv)
    CountDownTextView gainVerifyCodeTv;
    @BindView(R.id.passwordLayout)
    FrameLayout passwordLayout;
    @BindView(R.id.et_referrer)
    AppCompatEditText etReferrer;
    @BindView(R.id.textInput_referrer)
    TextInputLayout textInputReferrer;
    @BindView(R.id.registerBtn)
    Button registerBtn;
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkbox;
    @BindView(R.id.telHint)
    TextView telHint;

    Unbinder unbinder;

    /**
     * A new window is built on each registSuccess; getPxiaomi and onLogin reach it only through
     * this field.
     */
    private RegisterSucceedPopWindow mRegisterSucceedPopWindow;

    /**
     * Set by registSuccess. onLogin reads its node code, so onLogin depends on a registration
     * having succeeded first.
     */
    private RegisterBean registerBean;

    /**
     * Stays empty when the fragment has no arguments or no OPENID entry, because initData reads it
     * with an empty-string default.
     */
    private String mOtherNodeId = "";

    /**
     * Stores otherNodeId under OPENID and loginType under OPENTYPE so that initData can restore
     * them after the fragment is recreated.
     */
    public static RegisterFragment getInstance(String otherNodeId, int loginType) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OPENID, otherNodeId);
        bundle.putInt(OPENTYPE, loginType);
        registerFragment.setArguments(bundle);
        return registerFragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initData() {
        // Values are read only when arguments exist. If they are missing, mOtherNodeId stays ""
        // and opentype stays 0, and the presenter is not given either value.
        Bundle arguments = getArguments();
        if (ObjectUtils.isNotEmpty(arguments)) {
            mOtherNodeId = arguments.getString(OPENID, "");
            opentype = arguments.getInt(OPENTYPE, 0);
            presenter.saveOpenid(mOtherNodeId);
            presenter.saveOpentype(opentype);
        }
    }

    @Override
    protected void initView(View view) {
        // The views must exist before watchers and listeners attach, so this runs after binding;
        // the non-cancelable register dialog opens each time the view is built.
        initTopBar();
        MultiEditTextListening(etTel);
        MultiEditTextListening(etSmscode);
        MultiEditTextListening(etReferrer);
        initListener();

        showRegisterDialog();
    }

    private void showRegisterDialog() {
        FreeRegisterDialog freeRegisterDialog = new FreeRegisterDialog();
        freeRegisterDialog.setCancelable(false);
        freeRegisterDialog.setOutCancel(false);
        freeRegisterDialog.show(getFragmentManager());
    }

    private void initTopBar() {
        // The back arrow and the right-hand login button do the same thing: each pops the fragment
        // manager's back stack, back to whatever screen came before.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.pop(getFragmentManager());
            }
        });
        mTopBar.setTitle(getResources().getString(R.string.str_register));
        Button mChangeLoginTypeBtn = mTopBar.addRightTextButton(R.string.str_login, R.id.topbar_right_change_button);
        mChangeLoginTypeBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
        mChangeLoginTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.pop(getFragmentManager());
            }
        });
    }

    /**
     * Mirrors the agreement checkbox, and the register click checks it. It starts false, so
     * registering is refused until the box is ticked.
     */
    private boolean isAgree = false;

    private void initListener() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    /**
     * Attaches one watcher to the given field and branches on the field's id, so the same code
     * serves all three inputs while only the phone field gets live validation.
     */
    private void MultiEditTextListening(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                switch (editText.getId()) {
                    case R.id.et_tel:
                        // For example, a partial number such as "138" fails the check, so the
                        // error is shown and enabledTel becomes true; typing further digits until
                        // the check passes hides the error, shows the tick icon and sets
                        // enabledTel back to false.
                        if (RegexUtils.isMobileSimple(s)) {
                            if (enabledTel) {
                                textInputTel.setError(null);
                                textInputTel.setErrorEnabled(false);
                                telHint.setVisibility(View.GONE);
                                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.icon_right_01);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                etTel.setCompoundDrawables(null, null, drawable, null);
                                textInputTel.setBoxStrokeColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
                                enabledTel = false;
                            }
                        } else {
                            // Checking the flag first keeps the error span and colours from being
                            // rebuilt on every invalid keystroke.
                            if (!enabledTel) {
                                SpannableString spannableString = Utils.setImageSpan(getActivity(), getString(R.string.str_phone_number_error));
                                textInputTel.setErrorEnabled(true);
                                telHint.setVisibility(View.VISIBLE);
                                telHint.setText(spannableString);
                                etTel.setCompoundDrawables(null, null, null, null);
                                textInputTel.setBoxStrokeColor(ContextCompat.getColor(getActivity(), R.color.redColor1));
                                enabledTel = true;
                            }
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                switch (editText.getId()) {
                    case R.id.et_tel:
                        // Each field's full text is pushed to the presenter after every change, so
                        // presenter.register and presenter.checkLegalPhone work from the current
                        // input without reading the views.
                        mMobileno = s.toString();
                        presenter.saveMobileno(mMobileno);
                        break;
                    case R.id.et_smscode:
                        mSmscode = s.toString();
                        presenter.saveSmscode(mSmscode);
                        break;
                    case R.id.et_referrer:
                        mPnodecode = s.toString();
                        presenter.saveRecommendAccount(mPnodecode);
                        break;
                }
            }
        });
    }

    @Override
    public RegisterModel createModel() {
        return new RegisterModel();
    }

    @Override
    public RegisterView createView() {
        return this;
    }

    @Override
    public RegisterPresenterImpl createPresenter() {
        // The presenter is built with the host activity rather than with this fragment.
        return new RegisterPresenterImpl(getActivity());
    }

    @Override
    public void startCount() {
        //开始计时
        gainVerifyCodeTv.start();
    }

    @Override
    public void showMsg(String strings) {
        // Applies the same error styling as the watcher's invalid branch to any message. Setting
        // enabledTel to true means the next valid phone input clears it again.
        SpannableString spannableString = Utils.setImageSpan(getActivity(), strings);
        textInputTel.setErrorEnabled(true);
        telHint.setVisibility(View.VISIBLE);
        telHint.setText(spannableString);
        etTel.setCompoundDrawables(null, null, null, null);
        textInputTel.setBoxStrokeColor(ContextCompat.getColor(getActivity(), R.color.redColor1));
        enabledTel = true;
    }

    @Override
    public void registSuccess(RegisterBean registerBean) {
        this.registerBean = registerBean;
        // The QR image request is started before the pop window exists. Its result comes through
        // the main-thread scheduler, which posts it for later, so by the time onSuccess runs this
        // method has already assigned mRegisterSucceedPopWindow.
        getPxiaomi();
        mRegisterSucceedPopWindow = new RegisterSucceedPopWindow(getActivity());
        mRegisterSucceedPopWindow.setOnRegisterSucceedClickListener(this);
        mRegisterSucceedPopWindow.createPopup();
        mRegisterSucceedPopWindow.setOutsideTouchable(false);
        mRegisterSucceedPopWindow.setNodecode(registerBean.getNodecode());
        // Outside touches are turned off and the window is centred over the fragment's root view,
        // so the user leaves it only through its own actions, such as onLogin.
        mRegisterSucceedPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }


    public void getPxiaomi() {
        NetWorkManager.getRequest().GetPXiaomi()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only a successful response is used. Its data object is converted by
                        // fastjson to a JSONObject, and its "picurl" entry becomes the pop
                        // window's QR image URL; failures just go to the base subscriber.
                        if (response.isSuccess()) {
                            JSONObject jsonObject = (JSONObject) JSON.toJSON(response.getData());
                            mRegisterSucceedPopWindow.setQrCodeImaUrl(jsonObject.getString("picurl"));
                        }
                    }
                });

    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        AppDataUtils.saveUserData(loginInfo);
        // Reads actionType through the static LoginActivity.loginActivity, so that activity must
        // still be held there. An empty action type opens the main screen with the flag true, and
        // otherwise the action type is passed on.
        if (ObjectUtils.isEmpty(LoginActivity.loginActivity.actionType)) {
            MainActivity.actionStart(getActivity(), 0, true);
        } else {
            MainActivity.actionStart(getActivity(), 0, LoginActivity.loginActivity.actionType);
        }
        // The host activity is finished with RESULT_OK after the main screen starts, so whoever
        // started it can tell that sign-in succeeded.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @OnClick({R.id.gainVerifyCodeTv, R.id.registerBtn, R.id.tv_protocol,R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gainVerifyCodeTv:
                // Checks the stored mMobileno, not the view, so the captcha opens only when the
                // last edited phone text passes the simple mobile-number pattern.
                if (!RegexUtils.isMobileSimple(mMobileno)) {
                    ToastUtils.showShort(getString(R.string.str_phone_number_hint));
                    return;
                }
                showVerifyDialog();
                break;
            case R.id.registerBtn:
                // Registration is blocked with a toast until the agreement box is ticked; the
                // presenter then uses the values it was given by the watchers.
                if (isAgree) {
                    presenter.register();
                } else {
                    ToastUtils.showShort(getString(R.string.str_register_agreement_hint));
                }
                break;
            case R.id.tv_protocol:
                WebViewActivity.actionStart(getActivity(), ConfigManager.getInstance().getRegProtocol());
                break;
            case R.id.tv_privacy_protocol:
                // When the config has no privacy-agreement address, a fixed built-in page is
                // opened instead.
                if (ObjectUtils.isEmpty(ConfigManager.getInstance().getPrivacyProtocol())) {
                    WebViewActivity.actionStart(getActivity(), "http://client.example/Intrhtml/privacyAgreement.html");
                }else {
                    WebViewActivity.actionStart(getActivity(), ConfigManager.getInstance().getPrivacyProtocol());
                }
                break;
            default:
                break;
        }
    }

    private void showVerifyDialog() {
        // Inflated with a null parent, so the dialog supplies the layout; the transparent
        // background lets the captcha view's own shape show.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_verify_image, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        //滑动图片验证
        Captcha captcha = (Captcha) view.findViewById(R.id.captCha);
        // Each opening uses a randomly chosen picture from verify_icons, so retries do not always
        // show the same puzzle.
        captcha.setBitmap(getDrawableResId());
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // time is in milliseconds and is divided as a float: 2500 ms gives 2.5 seconds in
                // the success tip.
                float second = (time / 1000f);
                showTipSingleButtonDialog("验证成功,耗时" + second + "秒", new BaseActivity.TipDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The dialog closes, and the duplicate-number check runs, only after the
                        // user confirms the success tip.
                        dialog.dismiss();
                        presenter.checkLegalPhone(mMobileno);//手机号判重
                    }
                });
                return "验证成功,耗时" + second + "秒";
            }

            // On a failure or on reaching the failure limit, the dialog stays open and no phone
            // check is made; only the onAccess confirm path dismisses it here.
            @Override
            public String onFailed(int count) {
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                return "验证失败";
            }
        });
        dialog.show();
        // The integer division happens first: a 1080-pixel screen gives 1080 / 4 * 3 = 810 pixels,
        // and a 1081-pixel screen also gives 270 * 3 = 810.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 4 * 3, LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Picks a random drawable from the verify_icons array resource; the TypedArray is recycled
     * once the id has been read.
     */
    private int getDrawableResId() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.verify_icons);
        int length = typedArray.length();
        // nextInt(length) returns an index from 0 to length - 1 and throws if the array is empty.
        // getResourceId returns 0 if the chosen entry is not a resource.
        int drawableResId = typedArray.getResourceId(new Random().nextInt(length), 0);
        typedArray.recycle();
        return drawableResId;
    }


    @Override
    public void onLogin() {
        //跳转到登录页面
        etTel.setText("");
        // Clears the phone and code fields before leaving. The pop window and registerBean used
        // here both come from registSuccess.
        etSmscode.setText("");
        mRegisterSucceedPopWindow.dismiss();
        // Replaces this fragment with a LoginFragment that gets the other node id, both login-type
        // values and the node code of the new account.
        FragmentUtils.replace(this, LoginFragment.getInstance(mOtherNodeId + "", mLoginType, opentype, registerBean.getNodecode()), "LoginFragment", true);
    }

    /**
     * Part of RegisterView. This screen has nothing to refresh, so the method does nothing.
     */
    @Override
    public void finishRefresh() {

    }
}
