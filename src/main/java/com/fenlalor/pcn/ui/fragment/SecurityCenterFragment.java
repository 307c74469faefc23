/*
 * Runs the security-center screen: it shows real-name, face, mobile, no-secret payment and
 * fingerprint pay/login state, and routes each row tap to the matching screen or server call.
 * Cached values from the "user_info" preferences fill the labels first, then server answers
 * (updateAuthStatus, getNoSecretStatus, getSafeCheckStatus) replace them. Turning fingerprint on
 * is a chain through onViewClicked, the privacy-policy screen, fingerprintDialog, a password
 * screen and openSafeCheck. Turning it off goes from onViewClicked (or commonDialog) straight to
 * openSafeCheck. openSafeCheck records the operation in LAST_STAUS, and its callback uses that
 * value to decide how to update the switches and the "ue_token_preference_other_info" preferences.
 */
package com.fenlalor.pcn.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brisaria.com.uetokensdk.UETokenHelper;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.entity.FingerPrintOpenOrCloseBean;
import com.fenlalor.pcn.entity.FingerprintOpenStatus;
import com.fenlalor.pcn.entity.UEBindInfo;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.model.VerifyModel;
import com.fenlalor.pcn.mvp.presenter.SecurityCenterPresenterImpl;
import com.fenlalor.pcn.mvp.view.SecurityCenterView;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.AuthenticationActivity;
import com.fenlalor.pcn.ui.activity.ForgetLoginPwdActivity;
import com.fenlalor.pcn.ui.activity.ModifyMobileActivity;
import com.fenlalor.pcn.ui.activity.MoreActivity;
import com.fenlalor.pcn.ui.activity.PrivacyPolicyActivity;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.ui.activity.SecurityDeviceManageActivity;
import com.fenlalor.pcn.utils.IntentUtils;
import com.fenlalor.pcn.verify.AuthLoginPwdActivity;
import com.fenlalor.pcn.verify.AuthPayPwdActivity;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.verify.params.VerifyParams;
import com.fenlalor.pcn.view.dialog.TurnoffAuthorizationDialog;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.lorbeto.numberkeyboard.dialog.FingerprintDialog;
import com.lorbeto.numberkeyboard.fingerprintinterface.Fingerprint;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SecurityCenterFragment extends BaseFragment<SecurityCenterModel, SecurityCenterView, SecurityCenterPresenterImpl> implements SecurityCenterView, Fingerprint {

    @BindView(R.id.rl_face_register)
    RelativeLayout mRlFaceRegister;
    @BindView(R.id.rl_forget_login_pwd)
    RelativeLayout mRlForgetLoginPwd;
    @BindView(R.id.rl_forget_pay_pwd)
    RelativeLayout mRlForgetPayPwd;
    /**
     * Mode values passed to GetPwdBackFragment and SecurityCenterActivity.actionStart to pick a
     * page, for example FORGET_PAYMENT_PASSWORD after a -4 payment-password error;
     * MOBILE_PHONE_BIND also serves as the request code for the mobile screen.
     */
    public static final int SECURITY_CENTER = 0;
    public static final int CHANGE_LOGIN_PASSWORD = 1;
    public static final int FORGET_LOGIN_PASSWORD = 2;
    public static final int CHANGE_PAYMENT_PASSWORD = 3;
    public static final int FORGET_PAYMENT_PASSWORD = 4;
    public static final int FACE_REGISTRATION = 5;
    VerifyCommonDialog commonDialog;
    public static final int REAL_NAME_AUTHENTICATION = 6;
    public static final int MOBILE_PHONE_BIND = 7;
    /**
     * Face-registered flag, read once from preferences in initData and used only for the face row
     * label.
     */
    private boolean isregface;
    /**
     * Mirrors the no-secret switch; only isOpenNoSecret writes it.
     */
    private boolean isNoSecret = false;
    private String mAuthstate = "";
    private boolean isBindMobile;
    /**
     * Real-name status; 1 or 5 counts as authenticated in initListView, updateAuthStatus and the
     * real-name row click.
     */
    private int authstate;
    /**
     * Holds the operation code of the most recent openSafeCheck call; the request callback reads
     * this field, not its parameter, to choose which switch and preference keys to update.
     */
    private int LAST_STAUS = 0;
    /**
     * Set on each fingerprint switch click; fingerprintOnSuccess uses it to choose the payment or
     * the login password screen.
     */
    boolean isPay = true;
    /**
     * The four operation codes are stored in LAST_STAUS so the openSafeCheck callbacks can tell
     * which switch and preference keys the answer belongs to.
     */
    private static final int OPEN_FINFER_PRINT_PAY = 10;
    private static final int CLOSE_FINFER_PRINT_PAY = 20;
    private static final int OPEN_FINFER_PRINT_LOGIN = 30;
    private static final int CLOSE_FINFER_PRINT_LOGIN = 40;

    /**
     * Set true on each fingerprint switch tap so systemClosefingerprint shows its toast at most
     * once; the error and cancel callbacks clear it.
     */
    private boolean isShowFingerPrintToast = false;
    FingerprintDialog fingerprintDialog;
    private TurnoffAuthorizationDialog mDialog;
    @BindView(R.id.tv_real_name_auth)
    TextView mTvRealNameAuth;
    @BindView(R.id.tv_face_register)
    TextView mTvFaceRegister;
    @BindView(R.id.tv_modify_phone)
    TextView mTvModifyPhone;
    @BindView(R.id.switch_ue_pay)
    Switch mSwitchUePay;
    @BindView(R.id.fingerprint_pay_switch)
    Switch mSwitchFinferPrintPay;
    @BindView(R.id.fingerprint_login_switch)
    Switch mSwitchFinferPrintLogin;
    @BindView(R.id.ll_bindUE)
    LinearLayout llBindUE;
    @BindView(R.id.tv_ue_account)
    TextView mTvUeAccount;
    @BindView(R.id.rl_safe_device)
    RelativeLayout mRlSafeDevice;
    @BindView(R.id.rl_modify_login_pwd)
    RelativeLayout mRlModifyLoginPwd;
    @BindView(R.id.rl_modify_pay_pwd)
    RelativeLayout mRlModifyPayPwd;
    @BindView(R.id.fingerprint_login_text)
    TextView mFingerprintLoginText;

    // 请求
    private int agreePolicyPay = 90;
    /**
     * Request codes: the two policy codes lead to fingerprint validation, and the two auth codes
     * carry back the password that openSafeCheck sends.
     */
    private int agreePolicyLogin = 100;
    private int authPayPwdActivityResultCode = 70;
    private int authLoginPwdActivityResultCode = 80;

    public static SecurityCenterFragment getInstance() {
        return new SecurityCenterFragment();
    }

    @Override
    public void noSecretStatus(boolean isNoSecret) {

    }


    /**
     * Called with a callback Uri; only actionType 1102 is handled, and a resultCode above zero
     * checks the no-secret switch (resultCode=1 checks it, 0 or -1 unchecks it). If either query
     * parameter is absent or not numeric, parseInt throws NumberFormatException.
     */
    public void secretPayment(Uri uri) {

        if (Integer.parseInt(uri.getQueryParameter("actionType")) == 1102) {

            if (Integer.parseInt(uri.getQueryParameter("resultCode")) > 0) {
                mSwitchUePay.setChecked(true);
            } else {
                mSwitchUePay.setChecked(false);
            }

        }
    }


    @Override
    protected void initData() {
        // These cached values feed initListView until the server's auth status replaces authstate
        // in updateAuthStatus.
        isregface = SPUtils.getInstance("user_info").getBoolean("isregface", false);
        authstate = SPUtils.getInstance("user_info").getInt("authstate", 0);
        isBindMobile = !ObjectUtils.isEmpty(SPUtils.getInstance("user_info").getString("mobile", ""));
        initAuthorizationDialog();

        // The fragment passes itself as the Fingerprint listener, so validation outcomes come back
        // to fingerprintOnSuccess, fingerprintOnError, systemClosefingerprint and
        // cancelingerprint.
        fingerprintDialog = new FingerprintDialog(getActivity(), this);

        // 获取指纹开关状态
        VerifyModel.getInstance().getSafeCheckStatus(getActivity(), true, VerifyParams.getSafeCheckStatus(UniqueUtil.getInstance().getUniqueID(), ""), new VerifyCallBack() {
            @Override
            public void onSuccess(Object data) {
                FingerprintOpenStatus fingerprintOpenStatus = (FingerprintOpenStatus) data;

                // A positive result means the flags are valid. A flag equal to 1 checks its switch
                // and any other value unchecks it, and the same boolean goes into the preference
                // keys that openSafeCheck also writes.
                if (fingerprintOpenStatus.getResult() > 0) {
                    // token 支付
                    if (fingerprintOpenStatus.getData().getIscheckpaybyfingerprint() == 1) {


                        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state", true);
                        mSwitchFinferPrintPay.setChecked(true);

                    } else {

                        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state", false);
                        mSwitchFinferPrintPay.setChecked(false);


                    }

                    // 登陆开关
                    if (fingerprintOpenStatus.getData().getIsloginbyfingerprint() == 1) {

                        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login", true);
                        mSwitchFinferPrintLogin.setChecked(true);

                    } else {

                        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login", false);
                        mSwitchFinferPrintLogin.setChecked(false);

                    }


                } else {
                    // A non-positive result or a failed request unchecks both switches but leaves
                    // the stored preference flags as they were.
                    mSwitchFinferPrintPay.setChecked(false);
                    mSwitchFinferPrintLogin.setChecked(false);
                }
            }

            @Override
            public void onFailure(String message) {

                mSwitchFinferPrintPay.setChecked(false);
                mSwitchFinferPrintLogin.setChecked(false);

            }
        });


    }

    @Override
    protected void initView(View view) {
        // The auth status answer arrives later through updateAuthStatus. initListView reads the
        // fields loaded in initData, so initData must run before this method.
        presenter.doGetAuthStatus();
        initListView();

        // Confirmation shown when the user switches fingerprint pay off. Cancel re-checks the
        // switch, because the tap has already unchecked it. Confirm sends the close request with
        // actionType "0" and an empty password.
        VerifyCommonDialog.Builder builder = new VerifyCommonDialog.Builder();
        builder.setContent(getResources().getString(R.string.fingerprint_dialog_close_hint));

        builder.setDialogLeftClickListener(new VerifyCommonDialog.DialogLeftClickListener() {
            @Override
            public void onCancelClick(Dialog dialog) {

                mSwitchFinferPrintPay.setChecked(true);

            }
        });
        builder.setDialogRightClickListener(new VerifyCommonDialog.DialogRightClickListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {

                openSafeCheck(CLOSE_FINFER_PRINT_PAY, UniqueUtil.getInstance().getUniqueID(), "2", "2", "0", "", DeviceUtils.getModel());

            }
        });
        commonDialog = builder.build(getActivity());

    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-queries no-secret status each time the fragment resumes, so the switch and bound
        // account reflect changes made while another screen was in front.
        getNoSecretStatus(getContext(), true);
    }

    /**
     * The context must be an AppCompatActivity because RxSubscriber is built from the cast.
     * isSeparable is passed through to RxSubscriber unchanged.
     */
    public void getNoSecretStatus(Context context, boolean isSeparable) {
        //判断是否开通免密
        NetWorkManager.getRequest().getNoSecretStatus2()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UEBindInfo>>((AppCompatActivity) context, isSeparable) {


                    @Override
                    public void onSuccess(BaseResponse<UEBindInfo> bindInfoBaseResponse) {

                        // Null data or a failed request both count as "off". A status other than 0
                        // or 1 leaves the views as they were.
                        if (null != bindInfoBaseResponse.getData()) {
                            //关闭免密
                            if (bindInfoBaseResponse.getData().getStatus() == 0) {

                                isOpenNoSecret(false, "");

                            } else if (bindInfoBaseResponse.getData().getStatus() == 1) {
                                //开启免密
                                isOpenNoSecret(true, bindInfoBaseResponse.getData().getNodecode());
                            }
                        } else {

                            isOpenNoSecret(false, "");

                        }

                    }


                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        isOpenNoSecret(false, "");

                    }
                });
    }

    /**
     * Keeps the switch, the bound-account row, its text and isNoSecret in step. When off, the row
     * is hidden and its text cleared, so no stale account remains.
     */
    private void isOpenNoSecret(boolean isopen, String nodcode) {
        if (isopen) {
            mSwitchUePay.setChecked(true);
            llBindUE.setVisibility(View.VISIBLE);
            mTvUeAccount.setText(nodcode);
            isNoSecret = true;
        } else {
            mSwitchUePay.setChecked(false);
            mTvUeAccount.setText("");
            llBindUE.setVisibility(View.GONE);
            isNoSecret = false;
        }
    }


    /**
     * Sets the three row labels from cached fields only. For example, authstate 5 shows the
     * authenticated text, and an empty stored mobile shows the "to bind" text in the blue colour.
     */
    private void initListView() {

        //人脸已注册
        String faceRegisterText = isregface ? getString(R.string.str_reregistration) : "";
        mTvFaceRegister.setText(faceRegisterText);
        mTvFaceRegister.setTextColor(ContextCompat.getColor(mContext, R.color.grayTxetHintColor));
        //实名未认证
        if (authstate == 1 || authstate == 5) {
            //已经认证
            mAuthstate = getString(R.string.str_authenticated);
        } else {
            mAuthstate = getString(R.string.str_unverified);
        }
        mTvRealNameAuth.setText(mAuthstate);
        mTvRealNameAuth.setTextColor(ContextCompat.getColor(mContext, R.color.blueColor));
        //手机号是否绑定
        int detailTextColor;
        String detailText;
        if (isBindMobile) {
            detailText = getResources().getString(R.string.str_modify_phone);
            detailTextColor = ContextCompat.getColor(mContext, R.color.grayTxetHintColor);
        } else {
            detailText = getResources().getString(R.string.str_tobind);
            detailTextColor = ContextCompat.getColor(mContext, R.color.blueColor);
        }
        mTvModifyPhone.setText(detailText);
        mTvModifyPhone.setTextColor(detailTextColor);
    }

    /**
     * Built once in initData and shown when the user switches no-secret off. Confirm asks the
     * presenter to close it, and the outcome comes back through closeNoSecretResult. Cancel only
     * dismisses, so the switch stays checked as onViewClicked left it.
     */
    private void initAuthorizationDialog() {
        mDialog = new TurnoffAuthorizationDialog();
        mDialog.setMargin(53);
        mDialog.setLeftText(getString(R.string.str_cancel));
        mDialog.setTitle(getString(R.string.str_close_ue_no_secret));
        mDialog.setRightText("关闭免密");
        mDialog.setTitleBold(true);
        mDialog.setOnDialogListener(new TurnoffAuthorizationDialog.DialogBtnClickListener() {
            @Override
            public void onPositiveClick() {
                //关闭
                presenter.closeNoSecretStatus("1");
            }

            @Override
            public void onNegativeClick() {
                mDialog.dismiss();
            }
        });
    }

    private ImageView getAccessoryImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_enter));
        return imageView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch tests resultCode, not requestCode: any screen that returns MOBILE_PHONE_BIND
        // (7) as its result marks the mobile as bound.
        if (resultCode == MOBILE_PHONE_BIND) {
            isBindMobile = true;
            mTvModifyPhone.setText(getResources().getString(R.string.str_modify_phone));
        }

        // The password screen's Intent carries the entered password. A null Intent unchecks the
        // pay switch again. Otherwise the password is Base64-encoded from its default-charset
        // bytes ("abc" becomes "YWJj") and sent with actionType "1".
        if (requestCode == authPayPwdActivityResultCode) {

            if (data != null) {
                String passWord = data.getStringExtra("passWord");
                openSafeCheck(OPEN_FINFER_PRINT_PAY, UniqueUtil.getInstance().getUniqueID(), "2", "2", "1", EncodeUtils.base64Encode2String(passWord.getBytes()), DeviceUtils.getModel());

            } else {

                mSwitchFinferPrintPay.setChecked(false);
            }
        }

        if (requestCode == authLoginPwdActivityResultCode) {

            if (data != null) {
                String passWord = data.getStringExtra("passWord");
                openSafeCheck(OPEN_FINFER_PRINT_LOGIN, UniqueUtil.getInstance().getUniqueID(), "1", "2", "1", EncodeUtils.base64Encode2String(passWord.getBytes()), DeviceUtils.getModel());

            } else {

                mSwitchFinferPrintLogin.setChecked(false);
            }
        }

        // Both policy results only start fingerprint validation when an Intent comes back. Which
        // password screen follows is decided by isPay, which was set when the switch was tapped.
        if (requestCode == agreePolicyLogin) {

            if (data != null) {

                fingerprintDialog.startValidation();
            }
        }

        if (requestCode == agreePolicyPay) {

            if (data != null) {

                fingerprintDialog.startValidation();
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends an open or close request for fingerprint pay or login. laststatus is stored first so
     * the asynchronous callback can route the answer; the other arguments go unchanged into
     * VerifyParams.openSafeCheck.
     */
    private void openSafeCheck(int laststatus, String uniqueid, String acountType, String source, String actionType, String passeword, String phoneMoldie) {

        // 记录本次操作：10 开启指纹支付，20 关闭指纹支付，30 开启指纹登录，40 关闭指纹登录
        LAST_STAUS = laststatus;

        VerifyModel.getInstance().openSafeCheck(getActivity(), VerifyParams.openSafeCheck(uniqueid, acountType, source, actionType, passeword, phoneMoldie), true, new VerifyCallBack() {
            @Override
            public void onSuccess(Object data) {
                FingerPrintOpenOrCloseBean fingerPrintOpenOrCloseBean = (FingerPrintOpenOrCloseBean) data;
                // Each branch either commits the new switch state and preference keys or restores
                // the switch to its state before the tap.
                switch (LAST_STAUS) {

                    case OPEN_FINFER_PRINT_PAY:

                        if (fingerPrintOpenOrCloseBean.getResult() > 0) {

                            // Result 201 is a positive result that only opens the weak-password
                            // dialog, whose confirm replaces this fragment with the
                            // payment-password editor. Returning here skips the toast and leaves
                            // the switch unchecked as the tap left it.
                            if (fingerPrintOpenOrCloseBean.getResult() == 201) {

                                DialogFactory.getInstance().createPayPwdWeakDialog(getActivity(), null, new VerifyCommonDialog.DialogRightClickListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog) {

                                        FragmentUtils.replace(getFragmentManager(), EditPasswordFragment.getInstance(2, 2, "", "", ""), R.id.frag_container, "EditPasswordFragment", true);

                                    }
                                });

                                return;
                            }

                            // The switch is checked only when the answer carries a non-empty
                            // private key, which is stored together with the enabled flag.
                            if (ObjectUtils.isEmpty(fingerPrintOpenOrCloseBean.getData())) {
                                mSwitchFinferPrintPay.setChecked(false);
                            } else {

                                if (!TextUtils.isEmpty(fingerPrintOpenOrCloseBean.getData().getPrivatekey())) {

                                    SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_pay_key", fingerPrintOpenOrCloseBean.getData().getPrivatekey());
                                    SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state", true);

                                    mSwitchFinferPrintPay.setChecked(true);

                                } else {

                                    mSwitchFinferPrintPay.setChecked(false);

                                }

                            }


                        } else {

                            // A -3 result shows a lock dialog with the wait time built from hours
                            // and minutes; hourlock 2 and minutelock 15 give "2小时15分". This reads
                            // getData(), so it expects data to be present on that result.
                            if (fingerPrintOpenOrCloseBean.getResult() == -3) {

                                String time = fingerPrintOpenOrCloseBean.getData().getHourlock() + "小时" + fingerPrintOpenOrCloseBean.getData().getMinutelock() + "分";
                                DialogFactory.getInstance().createPayPwdLockDialog(getActivity(), time, null);

                            } else if (fingerPrintOpenOrCloseBean.getResult() == -4) {

                                DialogFactory.getInstance().createWebPayPwdErrorDialog(getActivity(), fingerPrintOpenOrCloseBean.getMessage(), null, new VerifyCommonDialog.DialogRightClickListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog) {

                                        SecurityCenterActivity.actionStart(getActivity(), SecurityCenterFragment.FORGET_PAYMENT_PASSWORD, true);

                                    }
                                });

                            }


                        }

                        // Every pay-open outcome except 201 shows the server message.
                        ToastUtils.showShort(fingerPrintOpenOrCloseBean.getMessage());


                        break;
                    case CLOSE_FINFER_PRINT_PAY:

                        // A successful close clears the stored key and flag. A failed close
                        // re-checks the switch that the tap had unchecked.
                        if (fingerPrintOpenOrCloseBean.getResult() > 0) {
                            SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_pay_key", "");
                            SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state", false);

                        } else {

                            mSwitchFinferPrintPay.setChecked(true);
                        }
                        ToastUtils.showShort(fingerPrintOpenOrCloseBean.getMessage());


                        break;
                    case OPEN_FINFER_PRINT_LOGIN:

                        if (fingerPrintOpenOrCloseBean.getResult() > 0) {

                            // Same 201 handling as for pay, but the dialog's confirm opens the
                            // change-login-password mode of SecurityCenterActivity instead of
                            // replacing this fragment.
                            if (fingerPrintOpenOrCloseBean.getResult() == 201) {

                                DialogFactory.getInstance().createLoginPwdWeakDialog(getActivity(), getString(R.string.str_cancel), null, new VerifyCommonDialog.DialogRightClickListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog) {

                                        SecurityCenterActivity.actionStart(getActivity(), SecurityCenterFragment.CHANGE_LOGIN_PASSWORD, true);

                                    }
                                });

                                return;
                            }

                            // Besides the key and flag, the current node code is stored, and the
                            // close branch clears it with the others. A positive result without
                            // data or key leaves the switch unchecked.
                            if (!ObjectUtils.isEmpty(fingerPrintOpenOrCloseBean.getData()) && !TextUtils.isEmpty(fingerPrintOpenOrCloseBean.getData().getPrivatekey())) {


                                SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login_key", fingerPrintOpenOrCloseBean.getData().getPrivatekey());
                                SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login", true);

                                SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_login_nodeid", AppDataUtils.getNodeCode());
                                mSwitchFinferPrintLogin.setChecked(true);

                            }

                        } else {

                            // Any non-positive result unchecks the login switch first. Then -3
                            // shows the lock time the same way as the pay branch, and -4 offers
                            // the change-login-password screen.
                            mSwitchFinferPrintLogin.setChecked(false);
                            if (fingerPrintOpenOrCloseBean.getResult() == -3) {

                                String time = fingerPrintOpenOrCloseBean.getData().getHourlock() + "小时" + fingerPrintOpenOrCloseBean.getData().getMinutelock() + "分";
                                DialogFactory.getInstance().createLoginPwdLockDialog(getActivity(), time, null);

                            } else if (fingerPrintOpenOrCloseBean.getResult() == -4) {

                                DialogFactory.getInstance().createWebLoginPwdErrorDialog(getActivity(), null, new VerifyCommonDialog.DialogLeftClickListener() {

                                    @Override
                                    public void onCancelClick(Dialog dialog) {

                                    }
                                }, new VerifyCommonDialog.DialogRightClickListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog) {


                                        SecurityCenterActivity.actionStart(getActivity(), SecurityCenterFragment.CHANGE_LOGIN_PASSWORD, true);
                                    }
                                });
                            }
                        }

                        ToastUtils.showShort(fingerPrintOpenOrCloseBean.getMessage());
                        break;
                    case CLOSE_FINFER_PRINT_LOGIN:

                        // Mirrors the pay close: success clears the login key, flag and node id,
                        // and failure re-checks the switch.
                        if (fingerPrintOpenOrCloseBean.getResult() > 0) {
                            SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login_key", "");
                            SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login", false);
                            SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_login_nodeid", "");

                        } else {

                            mSwitchFinferPrintLogin.setChecked(true);
                        }
                        ToastUtils.showShort(fingerPrintOpenOrCloseBean.getMessage());
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(String message) {
                // A transport failure reverts the switch touched by LAST_STAUS: opens go back to
                // unchecked and closes to checked.
                if (LAST_STAUS == OPEN_FINFER_PRINT_LOGIN) {

                    mSwitchFinferPrintLogin.setChecked(false);

                } else if (LAST_STAUS == CLOSE_FINFER_PRINT_LOGIN) {

                    mSwitchFinferPrintLogin.setChecked(true);

                } else if (LAST_STAUS == CLOSE_FINFER_PRINT_PAY) {

                    mSwitchFinferPrintPay.setChecked(true);

                } else if (LAST_STAUS == OPEN_FINFER_PRINT_PAY) {


                    mSwitchFinferPrintPay.setChecked(false);

                }


                ToastUtils.showShort(message);

            }
        });

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public SecurityCenterModel createModel() {
        return new SecurityCenterModel();
    }

    @Override
    public SecurityCenterView createView() {
        return this;
    }

    @Override
    public SecurityCenterPresenterImpl createPresenter() {
        return new SecurityCenterPresenterImpl(getActivity());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_security_center;
    }

    @Override
    public void updateAuthStatus(AuthenticationSavedInfoBean response) {
        // The server's status replaces the authstate cached in initData, for the label and the row.
        authstate = response.getStatus();
        // Uses the same 1-or-5 rule as initListView, but leaves the label colour unchanged.
        if (authstate == 1 || authstate == 5) {
            //已经认证
            mAuthstate = getString(R.string.str_authenticated);
        } else {
            mAuthstate = getString(R.string.str_unverified);
        }
        mTvRealNameAuth.setText(mAuthstate);
    }

    @Override
    public void closeNoSecretResult(boolean isSuccess) {
        // Applies the presenter's close result. Success leaves no-secret off; failure restores the
        // switch to checked.
        if (isSuccess) {
            mSwitchUePay.setChecked(false);
        } else {
            mSwitchUePay.setChecked(true);
        }
    }

    /**
     * Runs after a successful fingerprint check. The password screen's result returns under
     * authPayPwdActivityResultCode or authLoginPwdActivityResultCode and goes on to openSafeCheck.
     */
    @Override
    public void fingerprintOnSuccess() {

        if (isPay) {

            startActivityForResult(new Intent(getAppActivity(), AuthPayPwdActivity.class), authPayPwdActivityResultCode);

        } else {

            startActivityForResult(new Intent(getAppActivity(), AuthLoginPwdActivity.class), authLoginPwdActivityResultCode);
        }
    }

    @Override
    public void fingerprintOnError() {
        // Clears the flag so a later systemClosefingerprint call does not add a second toast.
        isShowFingerPrintToast = false;
        ToastUtils.showShort("指纹校验失败请重试");
    }

    @Override
    public void systemClosefingerprint(String message) {
        // Shows the "too many failures" toast only if no error or cancel toast has appeared since
        // the last switch tap. The listener is stopped in every case.
        if (isShowFingerPrintToast) {

            isShowFingerPrintToast = false;
            ToastUtils.showShort("指纹校验失败多次,请稍后再试!");
        }
        fingerprintDialog.stopListener();
    }

    @Override
    public void cancelingerprint() {
        isShowFingerPrintToast = false;
        fingerprintDialog.stopListener();
        ToastUtils.showShort("已取消");


    }


    /**
     * A Switch has already changed its checked state when this click runs, so isChecked() here is
     * the state the user asked for.
     */
    @OnClick({R.id.rl_real_name_auth, R.id.rl_face_register, R.id.rl_forget_login_pwd, R.id.rl_modify_phone, R.id.rl_forget_pay_pwd, R.id.rl_modify_login_pwd, R.id.rl_modify_pay_pwd, R.id.rl_safe_device, R.id.tv_more, R.id.image_back, R.id.switch_ue_pay, R.id.fingerprint_pay_switch, R.id.fingerprint_login_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            // 忘记支付密码
            case R.id.rl_forget_pay_pwd:
                FragmentUtils.replace(getFragmentManager(), GetPwdBackFragment.getInstance(SECURITY_CENTER), R.id.frag_container, "GetPwdBackFragment", true);

                break;
            case R.id.rl_real_name_auth:
                // The same 1-or-5 rule decides the real-name row. Unverified users get
                // FaceRegisterFragment with false, while the face row passes true.
                if (authstate == 1 || authstate == 5) {
                    //已经认证
                    IntentUtils.setIntent(getActivity(), AuthenticationActivity.class);
                } else {
                    FragmentUtils.replace(getFragmentManager(), FaceRegisterFragment.getInstance(false), R.id.frag_container, "FaceRegisterFragment", true);
                }
                break;
            case R.id.rl_face_register:
                FragmentUtils.replace(getFragmentManager(), FaceRegisterFragment.getInstance(true), R.id.frag_container, "FaceRegisterFragment", true);
                break;
            case R.id.rl_forget_login_pwd:
                IntentUtils.setIntent((Activity) mContext, ForgetLoginPwdActivity.class);
                break;
            case R.id.rl_modify_phone:
                //绑定
                IntentUtils.setFragIntentForResult(this, ModifyMobileActivity.class, MOBILE_PHONE_BIND);
                break;
            case R.id.rl_modify_pay_pwd:
                FragmentUtils.replace(getFragmentManager(), EditPasswordFragment.getInstance(2, 2, "", "", ""), R.id.frag_container, "EditPasswordFragment", true);
                break;
            case R.id.rl_modify_login_pwd:
                FragmentUtils.replace(getFragmentManager(), EditPasswordFragment.getInstance(1, 1, "", "", ""), R.id.frag_container, "EditPasswordFragment", true);
                break;
            case R.id.switch_ue_pay:

                // Turning on hands over to UETokenHelper and unchecks the switch until
                // secretPayment or onResume reports the real state. Turning off re-checks it and
                // asks for confirmation through mDialog.
                if (mSwitchUePay.isChecked()) {
                    UETokenHelper.toAvoidCloseToPayOpen(getActivity(), "nosecret", AppDataUtils.getNodeCode(), AppDataUtils.getNodeId() + "", "4");
                    mSwitchUePay.setChecked(false);
                } else {
                    mSwitchUePay.setChecked(true);
                    mDialog.show(getFragmentManager());
                }

                break;
            case R.id.fingerprint_pay_switch:
                isPay = true;
                // 关闭指纹
                isShowFingerPrintToast = true;
                // Unchecked means the user is turning fingerprint pay off, which goes through
                // commonDialog first. Checked starts the policy screen (type 0) and resets the
                // switch until the open request succeeds.
                if (!mSwitchFinferPrintPay.isChecked()) {

                    commonDialog.show();

                } else {

                    Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, agreePolicyPay);
                    mSwitchFinferPrintPay.setChecked(false);
                }

                break;
            case R.id.fingerprint_login_switch:

                isPay = false;
                isShowFingerPrintToast = true;

                // Unlike the pay switch, turning login off sends the close request at once without
                // a confirmation dialog. Turning it on starts the policy screen with type 1 and
                // resets the switch until the open request succeeds.
                if (!mSwitchFinferPrintLogin.isChecked()) {

                    openSafeCheck(CLOSE_FINFER_PRINT_LOGIN, UniqueUtil.getInstance().getUniqueID(), "1", "2", "0", "", DeviceUtils.getModel());


                } else {

                    Intent intent = new Intent(getAppActivity(), PrivacyPolicyActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, agreePolicyLogin);

                    mSwitchFinferPrintLogin.setChecked(false);

                }
                break;
            // 安全设置
            case R.id.rl_safe_device:
                startActivity(new Intent(getAppActivity(), SecurityDeviceManageActivity.class));
                break;
            case R.id.tv_more:
                IntentUtils.setIntent(getActivity(), MoreActivity.class);
                break;
            default:
                break;

        }
    }

}
