/*
 * Lets the user apply an upgrade or authentication code, either by typing a PCN code or by
 * choosing from the code library in UeAuthenticationCodeSelectActivity. The intent extra codeType
 * picks upgrade or authentication wording, and the same flag is passed on to the library screen. A
 * typed code is stored in mCode, then VerifyUtils decides which payment check to show: password,
 * fingerprint or anomaly pop. Each check ends in useUpCode with its own payType. A successful
 * useUpCode or a successful result from the library screen sets RESULT_OK and closes this screen.
 */
package com.fenlalor.pcn.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.VerifyCallBackBean;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.PayAnomalyPop;
import com.fenlalor.pcn.verify.PayVerifyListener;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.view.dialog.AddAuthenticationCodeDialog;
import com.fenlalor.pcn.view.dialog.TipsDialog;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.lorbeto.numberkeyboard.popWindow.AuthPayPopWindow;
import com.lorbeto.numberkeyboard.popWindow.BasePayPop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AuthenticationCodeSelectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_pcn_authentication_code)
    TextView tv_pcn_authentication_code;
    @BindView(R.id.tv_ue_authentication_code)
    TextView tv_ue_authentication_code;//UE认证码
    @BindView(R.id.tv_title_pay_type)
    TextView tv_title_pay_type;

    /**
     * Held in a field while shown; it is created fresh on each insecure verification.
     */
    private PayAnomalyPop pop;
    /**
     * Subscription of the latest useUpCode request, kept so onDestroy can dispose it and no
     * callbacks run on a destroyed activity.
     */
    private Disposable mUseUpCodeDisposable;
    // 升级码标志
    private boolean mCodeType = false;
    /**
     * The code typed in showInputCodeDialog; every payment callback reads it, so it must be set
     * before showAuthPayPopWindow runs.
     */
    private String mCode = "";
    /**
     * 重新升级码的请求code
     */
    private static final int REQUEST_REFRESH_UP_CODE = 3;


    /**
     * Passes no codeType extra, so screens opened this way get the default true and show the
     * upgrade-code wording.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AuthenticationCodeSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mCodeType = getIntent().getBooleanExtra("codeType", true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void initView() {
        // 修改显示文本内容
        if (mCodeType) {
            // Upgrade-code wording when mCodeType is true; the else branch uses
            // authentication-code wording for the same three labels and the title.
            tv_title_pay_type.setText("升级码使用方式");
            tv_pcn_authentication_code.setText("PCN升级码");
            tv_ue_authentication_code.setText("码库升级码");
            mTopBar.setTitle("升级码");
        } else {
            tv_title_pay_type.setText("认证码使用方式");
            tv_pcn_authentication_code.setText("PCN认证码");
            tv_ue_authentication_code.setText("码库认证码");
            mTopBar.setTitle("认证码");
        }
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with the back button also reports RESULT_OK, so the caller is told to
                // refresh whether or not a code was used.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 已有认证码或升级码
     */
    private void showInputCodeDialog() {
        AddAuthenticationCodeDialog addProgramManagementDialog = new AddAuthenticationCodeDialog.Builder()
                .setLeftText(getResources().getString(R.string.str_cancel))
                .setRightText(getResources().getString(R.string.str_confirm))
                .setHint(getResources().getString(R.string.str_text_pcn_up_code))
                .build();
        addProgramManagementDialog.setOnDialogListener(new AddAuthenticationCodeDialog.DialogBtnClickListener() {
            @Override
            public void onPositiveClick(String code) {
                // An empty entry keeps the dialog open and only shows a toast; a non-empty entry
                // closes it, stores the code, then starts payment verification.
                if (ObjectUtils.isNotEmpty(code)) {
                    addProgramManagementDialog.dismiss();
                    mCode = code;
                    showAuthPayPopWindow();

                } else {
                    ToastUtils.showShort("不能为空");
                }
            }
        });
        addProgramManagementDialog.show(getSupportFragmentManager());

    }

    /**
     * 未开通授权提醒
     */
    private void initTipsDialog() {
        TipsDialog dialog = new TipsDialog();
        dialog.setMargin(53);
        dialog.setLeftTextColor(R.color.textColor_actionsheet_title);
        dialog.setLeftText("取消");
        dialog.setTitle("");
        dialog.setRightText("前往开通");
        dialog.setContentColor(R.color.grayTxetHintColor);
        dialog.setContent("你还未开通码库授权支付功能，开通后，将会获取绑定账号中的通证信息，使用通证将直接从您绑定的账号内扣减。");
        dialog.setTitleBold(true);
        // Only the right button is wired; it opens SecurityCenterActivity with argument 0 so the
        // user can enable library authorisation.
        dialog.setOnDialogListener(() -> {
            SecurityCenterActivity.actionStart(this, 0);
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showAuthPayPopWindow() {
        // VerifyUtils decides which verification path to run; every path ends in useUpCode with
        // the stored mCode and a payType of "0", "2" or "3" telling how pwd was produced.
        VerifyUtils.getInstance().verifyPay(this, new PayVerifyListener() {
            @Override
            public void security() {
                AuthPayPopWindow popWindow = new AuthPayPopWindow(AuthenticationCodeSelectActivity.this);
                // The pop window is told whether fingerprint pay is enabled, which decides whether
                // fingerprintOnSuccess can fire in place of a typed password.
                popWindow.isOpenFingerprint(AppDataUtils.getFingerPrintState());
                popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                popWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
                    @Override
                    public void onInputFinished(String money) {
                        popWindow.dismiss();
                        // Typed password path: the input is Base64-encoded and sent with payType
                        // "0" and the current date string.
                        useUpCode(mCode, Base64.encodeToString(money.getBytes(), Base64.DEFAULT), "0", TimeUtils.getDateString());
                    }

                    @Override
                    public void fingerprintOnSuccess() {
                        // The date string is read once so the value hashed into the MD5 and the
                        // value sent as date are identical.
                        String dateString = TimeUtils.getDateString();
                        String sb = UniqueUtil.getInstance().getUniqueID() +
                                AppDataUtils.getNodeId() +
                                AppDataUtils.getFingerPrintStatePayKey() +
                                dateString;
                        // Fingerprint path: pwd is the MD5 hex of the device unique ID, node ID,
                        // fingerprint pay key and the date string joined in that order, sent with
                        // payType "2".
                        String pwd = EncryptUtils.encryptMD5ToString(sb);
                        useUpCode(mCode, pwd, "2", dateString);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void insecurity() {
                pop = new PayAnomalyPop(AuthenticationCodeSelectActivity.this);
                pop.createPopup();
                // Anomaly path: the pop supplies the password itself, and it is sent with payType
                // "3".
                pop.setListener(payPwd -> useUpCode(mCode, payPwd, "3", TimeUtils.getDateString()));

                pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            }

            @Override
            public void requestFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });

    }


    @Override
    public int getContentView() {
        return R.layout.activity_authentication_code_select;
    }

    @Override
    public Model createModel() {
        return null;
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
    @OnClick({R.id.tv_pcn_authentication_code,
            R.id.tv_ue_authentication_code})
    public void onClick(View view) {
        // Both options are bound through the view binding; the PCN option asks for a typed code,
        // and the library option first checks the no-secret authorisation status.
        switch (view.getId()) {
            case R.id.tv_pcn_authentication_code: {//PCN认证码
                showInputCodeDialog();
            }
            break;
            case R.id.tv_ue_authentication_code: {//UE认证码
                getNoSecretStatus();
            }
            break;
            default: {
            }
            break;
        }
    }

    //使用PCN升级码
    public void useUpCode(String code, String pwd, String payType, String date) {
        // The device unique ID and model are sent with every request, whichever payment path
        // produced pwd.
        NetWorkManager.getRequest()
                .useUpCode(code, pwd, UniqueUtil.getInstance().getUniqueID(), DeviceUtils.getModel(), payType, date)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown on subscribe and hidden in both onError and onComplete,
                        // so the indicator is always cleared however the request ends.
                        mUseUpCodeDisposable = d;
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        //处理部分返参result，如:result==-3，弹出密码错误达上限弹窗
                        String json = new Gson().toJson(response);
                        VerifyCallBackBean model = new Gson().fromJson(json, new TypeToken<VerifyCallBackBean>() {
                        }.getType());
                        switch (model.getResult()) {
                            // 201 is positive but is matched here first, so a weak-password
                            // response shows a dialog leading to SecurityCenterActivity with 3 and
                            // true, and does not count as success.
                            case 201:
                                DialogFactory.getInstance().createPayPwdWeakDialog(AuthenticationCodeSelectActivity.this, null,
                                        new VerifyCommonDialog.DialogRightClickListener() {
                                            @Override
                                            public void onPositiveClick(Dialog dialog) {
                                                SecurityCenterActivity.actionStart(AuthenticationCodeSelectActivity.this, 3, true);
                                            }
                                        });
                                break;
                            case -3:
                                // Lock time text is built from the hour and minute fields; for
                                // example hourlock 1 and minutelock 30 give "1小时30分".
                                String time = model.getData().getHourlock() + "小时" + model.getData().getMinutelock() + "分";
                                DialogFactory.getInstance().createPayPwdLockDialog(AuthenticationCodeSelectActivity.this, time, null);
                                break;
                            case -4:
                                // For -4 the server message itself is shown as the dialog content,
                                // and the positive button opens SecurityCenterActivity with 4 and
                                // true.
                                String noSecretTime = model.getMessage();
                                DialogFactory.getInstance().createWebPayPwdErrorDialog(AuthenticationCodeSelectActivity.this,
                                        noSecretTime,
                                        null, new VerifyCommonDialog.DialogRightClickListener() {
                                            @Override
                                            public void onPositiveClick(Dialog dialog) {
                                                SecurityCenterActivity.actionStart(AuthenticationCodeSelectActivity.this, 4, true);
                                            }
                                        });
                                break;
                            default:
                                // Any other positive result counts as success and closes with
                                // RESULT_OK; zero or negative results only toast the server
                                // message and stay open.
                                if (model.getResult() > 0) {
                                    ToastUtils.showShort("升级成功");
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    ToastUtils.showShort(model.getMessage());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures do not retry; the user may tap again, which starts a
                        // new request and a new disposable.
                        ToastUtils.showShort("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });

    }

    /**
     * 获取免密开关状态  {ok->进入码库选择} {no->弹开通提示}
     */
    public void getNoSecretStatus() {
        // Opens the code library only when the no-secret switch is on; an unsuccessful response or
        // an error result shows the prompt to enable it instead.
        NetWorkManager.getRequest()
                .getNoSecretStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            Intent intent = new Intent(AuthenticationCodeSelectActivity.this, UeAuthenticationCodeSelectActivity.class);
                            // Forwards the upgrade or authentication mode so the library screen
                            // matches this screen's wording.
                            intent.putExtra("isUpCode", mCodeType);
                            startActivityForResult(intent, REQUEST_REFRESH_UP_CODE);
                        } else {
                            initTipsDialog();
                        }
                    }

                    @Override
                    public void onErrorMsgAndResult(int result, String msg) {
                        super.onErrorMsgAndResult(result, msg);
                        initTipsDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mUseUpCodeDisposable != null && !mUseUpCodeDisposable.isDisposed()) {
            mUseUpCodeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新升级码信息
        if (REQUEST_REFRESH_UP_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // A successful pick in the library screen is passed up to this screen's caller, and
            // this screen then closes; other request codes or results are ignored.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
