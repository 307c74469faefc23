/*
 * Lets the user confirm and pay for identity verification after a face capture. The picture URLs
 * and face score arrive as fragment arguments and are copied into one shared request map,
 * paramsMap, along with device details. The presenter's status call answers through
 * updateAuthStatus, which fills in the price and balance and lets updateView decide whether
 * payment is needed at all. Each payment path fills paramsMap in its own way and ends in
 * sendSubmitAuth, which posts the map and acts on the numeric result. Because paramsMap lives for
 * the whole fragment, a key written by one attempt stays in place for the next attempt unless that
 * path overwrites it.
 */
package com.fenlalor.pcn.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.numberkeypad.widget.PopEnterPassword;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.entity.VerifyCallBackBean;
import com.fenlalor.pcn.event.WebEvent;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.presenter.AuthenticationPayPresenterImpl;
import com.fenlalor.pcn.mvp.view.AuthenticationPayView;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.EmptyActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.ui.activity.UeAuthenticationCodeSelectActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.LoginPayFaceUtils;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.PayAnomalyPop;
import com.fenlalor.pcn.verify.PayVerifyListener;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.view.dialog.AddAuthenticationCodeDialog;
import com.fenlalor.pcn.view.dialog.TipsDialog;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.lorbeto.numberkeyboard.popWindow.BasePayPop;
import com.lorbeto.numberkeyboard.popWindow.SimplePayPopWindow;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 认证支付页面
 */

public class AuthenticationPayFragment1 extends BaseFragment<SecurityCenterModel, AuthenticationPayView, AuthenticationPayPresenterImpl> implements AuthenticationPayView {

    /**
     * The views below are injected by ButterKnife from the layout that getContentLayout returns,
     * so code may touch them only after the view has been bound.
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.rootView)
    View rootView;

    /**
     * This icon and iv_authentication_select show which payment mode is active; the two click
     * cases in onClick swap them between the selected and unselected images.
     */
    @BindView(R.id.iv_cv_select)
    ImageView iv_cv_select;

    @BindView(R.id.iv_authentication_select)
    ImageView iv_authentication_select;

    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;

    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.determinePaymentBtn)
    Button determinePaymentBtn;

    @BindView(R.id.ly_cv_pay)
    LinearLayout ly_cv_pay;

    @BindView(R.id.ly_authentication_code)
    LinearLayout ly_authentication_code;

    /**
     * Holds the code-entry choices; onClick shows it only in code mode and hides
     * determinePaymentBtn at the same moment, so only one of the two is ever visible.
     */
    @BindView(R.id.ly_code_use_mode)
    LinearLayout ly_code_use_mode;


    /**
     * On confirm, true takes the wallet-balance branch with its balance and password checks; false
     * takes the code branch, which first requires activecode to be non-empty.
     */
    private  boolean isCVModel = true;  //默认CV钱包支付
    /**
     * Starts as "0" so updateView can show a balance before the status reply arrives;
     * updateAuthStatus then replaces it with a two-decimal string.
     */
    private  String  CVBalance = "0";
    /**
     * Starts as a single space so the amount label is blank until updateAuthStatus formats the
     * price, for example 9.9 becomes "9.90".
     */
    private  String  mPaymentAmount = " "; //支付金额
    private  String  authdescUrl;


    /**
     * The request body shared by every submit path. It is created in initData and then reused, so
     * keys pile up across attempts; sendSubmitAuth adds "tm" in place before posting.
     */
    private Map<String, Object> paramsMap;


    /**
     * Stays null until the presenter reports the status; while it is null, confirming in wallet
     * mode returns silently.
     */
    private AuthenticationSavedInfoBean mSavedInfoBean;

    /**
     * These three picture URLs are read from the arguments in initData and are both handed to the
     * presenter and put into paramsMap.
     */
    private String  pic1
;
    private String  pic2;
    private String  pic3;
    private String  activecode = "";
    private String  score;
    private boolean  register = false;


    /**
     * Only receives the balance in updateView; nothing in this class shows it.
     */
    private PopEnterPassword popEnterPassword;

    /**
     * Keeps the newest submit subscription so that onDestroy can cancel a request still in flight;
     * a second submit replaces the reference to the first.
     */
    private Disposable mSubmitDisposable;

    /**
     * Argument keys shared by getInstance and initData; each picture is read back under the same
     * key it was stored with.
     */
    public static final String OBVERSE_PIC_URL_EXTRA = "obverse_pic_url_extra";
    public static final String REVERSE_PIC_URL_EXTRA = "reverse_pic_url_extra";
    public static final String BEST_PIC_URL_EXTRA = "base_face_pic_url_extra";
    public static final String BAIDU_FACE_SCORE = "baidu_face_score";
    public static final String IS_REGISTER = "is_register";
    /**
     * Used both as the request code and as the expected result code in onActivityResult, so the
     * selection screen must return this same value for its result to be accepted.
     */
    public static final int UE_AUTHENTICATION_CODE_SELECT = 66;


    private int payType = -1;

    private boolean isToHome = false;

    /**
     * Set by updateView from the saved status. When true, confirm skips the mode, balance and code
     * checks and submits straight away.
     */
    private boolean isNoPayment = false;


    /**
     * Packs the capture results into arguments for initData. Note that pic2 goes under
     * BEST_PIC_URL_EXTRA and pic3 under REVERSE_PIC_URL_EXTRA; initData reads them back with the
     * same keys, so each value returns to the field it came from.
     */
    public static AuthenticationPayFragment1 getInstance(String pic1, String pic2, String pic3, String score, boolean isRegister) {

        AuthenticationPayFragment1 authenticationPayFragment1 = new AuthenticationPayFragment1();
        Bundle bundle = new Bundle();
        bundle.putString(OBVERSE_PIC_URL_EXTRA, pic1);
        bundle.putString(BEST_PIC_URL_EXTRA, pic2);
        bundle.putString(REVERSE_PIC_URL_EXTRA, pic3);
        bundle.putString(BAIDU_FACE_SCORE, score);
        bundle.putBoolean(IS_REGISTER,isRegister);
        authenticationPayFragment1.setArguments(bundle);
        return authenticationPayFragment1;
    }


    /**
     * Creates the shared state and asks for the auth status; the reply comes back asynchronously
     * through updateAuthStatus. Without arguments, paramsMap gets no picture, score or device
     * entries.
     */
    @Override
    protected void initData() {

        popEnterPassword = new PopEnterPassword(getActivity());
        paramsMap = new HashMap<>();
        // The "authdesc" config value is opened by the top bar's instructions button when register
        // is true.
        authdescUrl = ConfigManager.getInstance().getStringValue("authdesc");

        // paramsMap must already exist at this point, because the status reply leads to
        // updateView, which can write "payment" into it.
        presenter.doGetAuthStatus();
        Bundle arguments = getArguments();
        if (!ObjectUtils.isEmpty(arguments)) {
            // A missing key falls back to "", so a picture or score that is absent is sent as an
            // empty string.
            pic1 = arguments.getString(OBVERSE_PIC_URL_EXTRA, "");
            pic2 = arguments.getString(BEST_PIC_URL_EXTRA, "");
            pic3 = arguments.getString(REVERSE_PIC_URL_EXTRA, "");
            score = arguments.getString(BAIDU_FACE_SCORE, "");
            register = arguments.getBoolean(IS_REGISTER);
            presenter.savePic1(pic1);
            presenter.savePic2(pic2);
            presenter.savePic3(pic3);
            presenter.saveBaiduret(score);
            paramsMap.put("baiduret", score);
            paramsMap.put("pic1", pic1);
            paramsMap.put("pic2", pic2);
            paramsMap.put("pic3", pic3);
            paramsMap.put("payment", 0);  //0：C钱包支付   1：激活码支付
            // The device id and model go out with every submit made from this fragment.
            paramsMap.put("deviceid", UniqueUtil.getInstance().getUniqueID());
            paramsMap.put("devicemodel", DeviceUtils.getModel());

        }
    }

    /**
     * Runs updateView once with the default amount and balance; updateAuthStatus runs it again
     * once real values arrive.
     */
    @Override
    protected void initView(View view) {
            initTopBar();
            initListener();
            updateView();
    }

    /**
     * The back button closes the fragment. The right "instructions" button is added only for face
     * registration and opens authdescUrl in WebViewActivity.
     */
    private void initTopBar() {
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticationPayFragment1.this.finish();
            }
        });
        // The title and the right button both depend on register, which is read in initData; until
        // it has been read it is false and the real-name title is shown.
        mTopBar.setTitle(register?getResources().getString(R.string.str_face_registration) : getString(R.string.str_realname_authentication));
        if (register) {
            Button button = mTopBar.addRightTextButton(R.string.str_certification_instructions, R.id.topbar_right_change_button);
            button.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", authdescUrl);
                    WebViewActivity.actionStart(getActivity(), bundle);
                }
            });
        }
    }

    /**
     * Handles the two mode toggles, the confirm button, and the two code sources (picking a stored
     * code or typing one).
     */
    @OnClick({R.id.ly_authentication_code, R.id.ly_cv_pay, R.id.determinePaymentBtn, R.id.tv_ue_code, R.id.tv_pcn_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // Code mode: swaps the icons, shows the code choices and hides the confirm button, so
            // the choices here lead on to tv_ue_code or tv_pcn_code rather than to confirm.
            case R.id.ly_authentication_code:
                    iv_cv_select.setImageResource(R.mipmap.ic_friend_unseleted);
                    iv_authentication_select.setImageResource(R.mipmap.ic_friend_seleted);
                    ly_code_use_mode.setVisibility(View.VISIBLE);
                    determinePaymentBtn.setVisibility(View.GONE);
                    isCVModel = false;  //激活码支付
                    paramsMap.put("payment", 0);
                break;
            // Wallet mode: restores the confirm button and hides the code choices.
            case R.id.ly_cv_pay:
                    iv_cv_select.setImageResource(R.mipmap.ic_friend_seleted);
                    iv_authentication_select.setImageResource(R.mipmap.ic_friend_unseleted);
                    ly_code_use_mode.setVisibility(View.GONE);
                    determinePaymentBtn.setVisibility(View.VISIBLE);
                    isCVModel = true;
                    paramsMap.put("payment", 0);     //C钱包支付
                break;
            case R.id.determinePaymentBtn:
                // No-payment path: nothing is charged, so paypwd is sent empty, and only the
                // face-derived pwd proves the request.
                if (isNoPayment) {
                    paramsMap.put("paymethod", 0);
                    paramsMap.put("paypwd", "");
                    String tm = TimeUtils.getDateString();
                    // Fetches the stored face record for the current node code. greenDAO's
                    // unique() returns null when there is no match, and in that case pwd stays "".
                    BaiduFaceInfo info = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
                    String pwd = "";
                    if (ObjectUtils.isNotEmpty(info))
                        pwd = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId()+info.getFaceKey() + tm);
                    paramsMap.put("pwd", pwd);
                    paramsMap.put("paymethod", 0);
                    sendSubmitAuth(getActivity(), paramsMap, tm, true);
                } else {
                    // Waits for the status reply before wallet payment is allowed, since the price
                    // and balance below come from mSavedInfoBean.
                    if (isCVModel && mSavedInfoBean == null) return;
                    // Refuses when the balance compares lower than the price; for example, cv 5.00
                    // against price 9.90 shows the insufficient-balance toast and stops.
                    if (isCVModel && mSavedInfoBean.getCv().compareTo(mSavedInfoBean.getPrice()) < 0) {
                        ToastUtils.showShort("余额不足");
                        return;
                    }
                    if (ObjectUtils.isEmpty(activecode) && !isCVModel) {
                        ToastUtils.showShort(getString(R.string.str_enter_authentication_code));
                        return;
                    }
                    if (isCVModel) { //CV钱包支付
                        // verifyPay chooses the flow: security() for the normal password pop,
                        // insecurity() for the anomaly password pop, and requestFail() to show the
                        // returned message.
                        VerifyUtils.getInstance().verifyPay(getActivity(), new PayVerifyListener() {
                            @Override
                            public void security() {
                                // The pop shows the formatted amount, and it offers fingerprint
                                // only when the stored fingerprint state allows it.
                                SimplePayPopWindow window = new SimplePayPopWindow(getActivity());
                                window.setTvPayValue(mPaymentAmount);
                                window.isOpenFingerprint(AppDataUtils.getFingerPrintState()); //是否开通指纹
                                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                                window.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
                                    @Override
                                    public void onInputFinished(String pwd) {
                                        String tm = TimeUtils.getDateString();
                                        BaiduFaceInfo info = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
                                        String pwdMd5 = "";
                                        if (ObjectUtils.isNotEmpty(info))
                                            pwdMd5 = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId()+info.getFaceKey() + tm);
                                        paramsMap.put("pwd", pwdMd5);
                                        paramsMap.put("paypwd", pwd);
                                        paramsMap.put("activecode", "");
                                        paramsMap.put("paymethod", 0);
                                        sendSubmitAuth(getActivity(), paramsMap, tm, true);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void fingerprintOnSuccess() {
                                        // Fingerprint success sends no typed password. Instead
                                        // paypwd is the MD5 of unique id + node id + the stored
                                        // fingerprint pay key + tm, with paymethod 2, so both
                                        // digests share one timestamp.
                                        String tm = TimeUtils.getDateString();
                                        BaiduFaceInfo info = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
                                        String pwdMd5 = "";
                                        if (ObjectUtils.isNotEmpty(info))
                                            pwdMd5 = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId()+info.getFaceKey() + tm);
                                        String paypwdMd5 = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId()+AppDataUtils.getFingerPrintStatePayKey() + tm);
                                        paramsMap.put("pwd", pwdMd5);  //生物识别脸部特征加密
                                        paramsMap.put("paypwd", paypwdMd5);  //指纹支付密钥md5加密
                                        paramsMap.put("activecode", "");
                                        paramsMap.put("paymethod", 2);
                                        sendSubmitAuth(getActivity(), paramsMap, tm, true);
                                    }
                                });
                            }

                            @Override
                            public void insecurity() {
                                // Anomaly path: the pop returns a password, which is sent with
                                // paymethod 3. The earlier paymethod 0 put is overwritten before
                                // submit.
                                PayAnomalyPop payAnomalyPop = new PayAnomalyPop(getActivity());
                                payAnomalyPop.createPopup();
                                payAnomalyPop.setListener((pwd) -> {
                                    paramsMap.put("paymethod", 0);
                                    paramsMap.put("paypwd", pwd);
                                    String tm = TimeUtils.getDateString();
                                    BaiduFaceInfo info = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
                                    String pwdMd5 = "";
                                    if (ObjectUtils.isNotEmpty(info))
                                        pwdMd5 = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId()+info.getFaceKey() + tm);
                                    paramsMap.put("pwd", pwdMd5);
                                    // "tm" is written here and then written again with the same
                                    // value inside sendSubmitAuth.
                                    paramsMap.put("tm", tm);
                                    paramsMap.put("paymethod",3);
                                    sendSubmitAuth(getActivity(), paramsMap, tm, true);}
                                );
                                payAnomalyPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            }

                            @Override
                            public void requestFail(String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });
                    } else { //激活码支付
                        // Code branch from the confirm button: sends the activecode field with no
                        // pay password, plus the face-derived pwd.
                        paramsMap.put("activecode", activecode);
                        paramsMap.put("paypwd", "");

                        String tm = TimeUtils.getDateString();
                        BaiduFaceInfo info = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
                        String pwd = "";
                        if (ObjectUtils.isNotEmpty(info))
                            pwd = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId()+info.getFaceKey() + tm);
                        paramsMap.put("pwd", pwd);
                        paramsMap.put("paymethod", 0);
                        sendSubmitAuth(getActivity(), paramsMap, tm, true);
                    }
                }

                break;

            case R.id.tv_ue_code:
                // First checks whether code-library authorisation is enabled; only then does it
                // open the code picker.
                getNoSecretStatus();
                break;

            case R.id.tv_pcn_code:
                // Opens a dialog for typing a code by hand; a non-empty entry submits at once.
                showInputCodeDialog();
                break;

        }
    }


    /**
     * Refreshes the amount and balance labels and, once the status is known, decides whether
     * payment is needed.
     */
    private void updateView() {
        if (mPaymentAmount == null) tv_pay_amount.setText("");
        else tv_pay_amount.setText(mPaymentAmount + "");
        // A null balance shows as 0. Otherwise the balance is also passed to popEnterPassword.
        if (CVBalance == null) tv_balance.setText("可用余额: " +  0);
        else {
            tv_balance.setText("可用余额: " + CVBalance);
            popEnterPassword.showCVblance(CVBalance);
        }

        if (mSavedInfoBean != null) {
            int status = mSavedInfoBean.getStatus();
            // Status 0 means payment is required. Statuses 5 and 6 leave isNoPayment as it was.
            // Any other status hides all the payment choices, relabels the button and sets
            // isNoPayment so that confirm submits directly.
            switch (status) {
                case 0:
                    isNoPayment = false;
                    break;
                case 5:
                case 6:
                    break;
                default:
                    isNoPayment = true;
                    determinePaymentBtn.setText("确定");
                    paramsMap.put("payment", 0);
                    tv_pay_title.setVisibility(View.GONE);
                    ly_cv_pay.setVisibility(View.GONE);
                    ly_authentication_code.setVisibility(View.GONE);
                    break;

            }

        }

    }

    private void initListener() {
    }

    /**
     * On a successful response it opens the code picker for a result, with isUpCode false. On an
     * unsuccessful response or an error it shows the tips dialog offering to enable the feature.
     */
    public void  getNoSecretStatus(){
        NetWorkManager.getRequest().getNoSecretStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) getActivity(), true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            Intent intent = new Intent(getActivity(), UeAuthenticationCodeSelectActivity.class);
                            intent.putExtra("isUpCode", false);
                            startActivityForResult(intent, UE_AUTHENTICATION_CODE_SELECT);

                        }else initTipsDialog();

                    }

                    @Override
                    public void onErrorMsgAndResult(int result, String msg) {
                        // Calls the base handler first so its usual error handling runs before the
                        // tips dialog appears.
                        super.onErrorMsgAndResult(result, msg);
                        initTipsDialog();
                    }
                });
    }

    /**
     * Explains that code-library authorisation is not enabled. The right button opens
     * EmptyActivity; the left button only cancels.
     */
    private void initTipsDialog() {
        TipsDialog tipsDialog = new TipsDialog();
        tipsDialog.setMargin(53);
        tipsDialog.setLeftTextColor(R.color.textColor_actionsheet_title);
        tipsDialog.setLeftText("取消");
        tipsDialog.setTitle("");
        tipsDialog.setRightText("前往开通");
        tipsDialog.setContentColor(R.color.grayTxetHintColor);
        tipsDialog.setContent("你还未开通码库授权支付功能，开通后，将会获取绑定账号中的通证信息，使用通证将直接从您绑定的账号内扣减。");
        tipsDialog.setTitleBold(true);
        tipsDialog.setOnDialogListener(() -> {
                    EmptyActivity.actionStart(getActivity());
                });
        tipsDialog.show(getChildFragmentManager());

    }

    /**
     * Supplies the MVP parts: the model is SecurityCenterModel, the view is this fragment, and the
     * presenter is built with the host activity.
     */
    @Override
    public SecurityCenterModel createModel() {
        return new SecurityCenterModel();
    }

    @Override
    public AuthenticationPayView createView() {
        return this;
    }


    @Override
    public AuthenticationPayPresenterImpl createPresenter() {
        return new AuthenticationPayPresenterImpl(getActivity());
    }


    @Override
    public void finishRefresh() {

    }


    /**
     * Called by the presenter with the saved status. It formats the price and balance to two
     * decimals, for example a price of 12.5 becomes "12.50", then redraws the view.
     */
    @Override
    public void updateAuthStatus(AuthenticationSavedInfoBean authenticationSavedInfoBean) {
        mSavedInfoBean  = authenticationSavedInfoBean;

        mPaymentAmount = String.format("%.2f", mSavedInfoBean.getPrice());

        CVBalance = String.format("%.2f", mSavedInfoBean.getCv());
        updateView();
    }


    /**
     * The layout that ButterKnife binds the fields above from.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_realname_authentication_new;
    }




    // 添加激活码
    private void showInputCodeDialog() {
        // Typed-code dialog. Confirming with non-empty input sends it as activecode with payment
        // 1; empty input only shows a toast and leaves the dialog open.
        AddAuthenticationCodeDialog addProgramManagementDialog = new AddAuthenticationCodeDialog.Builder()
                .setLeftText(getResources().getString(R.string.str_cancel))
                .setRightText(getResources().getString(R.string.str_confirm))
                .build();
        addProgramManagementDialog.setOnDialogListener(new AddAuthenticationCodeDialog.DialogBtnClickListener() {
            @Override
            public void onPositiveClick(String input) {   //内容确认
                if (ObjectUtils.isNotEmpty(input)) {

                    // The dialog is dismissed before the request is sent, so a failed submit needs
                    // the dialog to be opened again.
                    addProgramManagementDialog.dismiss();

                    paramsMap.put("activecode", input);
                    paramsMap.put("payment", 1);
                    paramsMap.put("paypwd","");

                    String tm = TimeUtils.getDateString();
                    BaiduFaceInfo info = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
                    String pwd = "";
                    if (ObjectUtils.isNotEmpty(info))
                        pwd = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId()+info.getFaceKey() + tm);
                    paramsMap.put("pwd", pwd);
                    paramsMap.put("paymethod", 0);
                    sendSubmitAuth(getActivity(), paramsMap, tm, true);
                } else {
                    ToastUtils.showShort("不能为空");
                }
            }

        });
        addProgramManagementDialog.show(getChildFragmentManager());
    }



    /**
     * Accepts only the code picker's result, where both the request code and the result code equal
     * 66.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UE_AUTHENTICATION_CODE_SELECT && resultCode == UE_AUTHENTICATION_CODE_SELECT) {
            if (data != null) {
                String  authenticationCode = data.getStringExtra("ticketcode");
                //获取选中的授权码
                paramsMap.put("payment", 2);
                paramsMap.put("activecode", ""+ authenticationCode);
                paramsMap.put("paypwd","");
                // Builds the same face-derived pwd as the other paths, with paymethod 0 and an
                // empty pay password.
                String tm = TimeUtils.getDateString();
                BaiduFaceInfo info = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
                String pwd = "";
                if (ObjectUtils.isNotEmpty(info))
                    pwd = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId()+info.getFaceKey() + tm);
                paramsMap.put("pwd", pwd);
                paramsMap.put("paymethod", 0);
                sendSubmitAuth(getActivity(), paramsMap, tm, true);
            }
        }
    }


    /**
     * Posts paramsMap, adding tm first when it is non-empty, and observes the result on the main
     * thread. The loading indicator starts on subscribe and stops in onError or onComplete.
     */
    private void sendSubmitAuth(Context context, Map<String, Object> paramsMap, String tm, boolean isOpenFace) {
        if (!TextUtils.isEmpty(tm))
            paramsMap.put("tm", tm);
        NetWorkManager.getRequest().submitAuth(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSubmitDisposable = d;
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Serialises the response and parses it again as VerifyCallBackBean, so
                        // that result, message and data can be read with the richer type.
                        String json = new Gson().toJson(baseResponse);
                        VerifyCallBackBean verifyCallBackBean = new Gson().fromJson(json,
                                new TypeToken<VerifyCallBackBean>() {
                                }.getType());


                        int result = verifyCallBackBean.getResult();
                        // A positive result means the server accepted the request. 201 shows the
                        // weak-password dialog, whose confirm opens SecurityCenterActivity with 3;
                        // any other positive result counts as success.
                        if (result > 0) {
                            if (result == 201) {
                                DialogFactory.getInstance().createPayPwdWeakDialog(getActivity(), null, new VerifyCommonDialog.DialogRightClickListener() {

                                    @Override
                                    public void onPositiveClick(Dialog dialog) {
                                        SecurityCenterActivity.actionStart(getActivity(), 3, true);
                                    }
                                });
                            } else {

                                // On success it posts a refresh event with code 31, stores
                                // authstate 1 in "user_info", and then leaves the screen.
                                EventBus.getDefault().post(new WebEvent(31,"refreshAuthenticationCode"));
                                SPUtils.getInstance("user_info").put("authstate", 1);
                                // Inside SecurityCenterActivity it returns to MainActivity unless
                                // that activity was opened from a web page, in which case it
                                // simply finishes; any other host activity also just finishes.
                                if (getActivity() instanceof SecurityCenterActivity) {
                                    if(!((SecurityCenterActivity)getActivity()).isFromWeb())  MainActivity.actionStart(getActivity(),0);
                                    else  getActivity().finish();
                                } else {
                                        getActivity().finish();
                                }

                                ToastUtils.showShort(baseResponse.getMessage());

                            }
                        } else {
                            if (result == -3) {
                                // Shows the lock time, for example hourlock 2 and minutelock 30
                                // give "2小时30分".
                                String data = verifyCallBackBean.getData().getHourlock() + "小时" + verifyCallBackBean.getData().getMinutelock() + "分";
                                DialogFactory.getInstance().createPayPwdLockDialog(getActivity(), data, null);
                            } else if (result == -4) {
                                String mobileTip = verifyCallBackBean.getMessage();
                                // -4 shows the server's message in a password-error dialog, whose
                                // confirm opens SecurityCenterActivity with 4.
                                DialogFactory.getInstance().createWebPayPwdErrorDialog(getActivity(), mobileTip, null, new VerifyCommonDialog.DialogRightClickListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog) {

                                        SecurityCenterActivity.actionStart(getActivity(), 4, true);

                                    }
                                });
                            } else if (result == -5001) {  //登录人脸校验
                                // -5001 asks for the face check again and also shows the message.
                                LoginPayFaceUtils.getInstance().openFace(getActivity());
                                ToastUtils.showShort(verifyCallBackBean.getMessage());

                            } else {
                                ToastUtils.showShort(verifyCallBackBean.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so loading is hidden here
                        // as well.
                        hideLoading();
                        ToastUtils.showShort("网络异常");

                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (mSubmitDisposable != null && !mSubmitDisposable.isDisposed()) {
            mSubmitDisposable.dispose();
        }
        super.onDestroy();
    }
}
