/*
 * Runs a payment that another app asked for. initData reads that app's request URI from the
 * "no_user" preferences, copies its query values into fields and starts loading the pay methods
 * for its secretkey. initView shows the order and wires the buttons. On confirm, verifyPay picks a
 * password or fingerprint popup or an anomaly popup, getParams builds the request, and
 * thridPartyPay posts it and acts on the result code. Cancel, back and most request errors go
 * through returnApp, which sends a 6001 callback URI to the requesting app and exits.
 */
package com.fenlalor.pcn.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.entity.PayMethodBean;
import com.fenlalor.pcn.entity.ThridPartyPayBean;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.exception.ApiException;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.adapter.PayMethodAdapter;
import com.fenlalor.pcn.utils.AppManager;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.verify.PayAnomalyPop;
import com.fenlalor.pcn.verify.PayVerifyListener;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.lorbeto.numberkeyboard.popWindow.AuthPayPopWindow;
import com.lorbeto.numberkeyboard.popWindow.BasePayPop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：PCN第三方支付
 */
public class PCNPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen widgets are looked up in initView; parentLinearLayout is the anchor the password
     * popup is shown against.
     */
    private TextView mTvMer, mTvMoney, mTvMerchantsName, mTvConfirmPay, mTvOrderNumber, mTvCancel, mTvStoreName;
    private RelativeLayout mRlPayStyle;
    private TextView mTvCurrentPay;
    /**
     * Anomaly popup from the insecurity branch of verifyPay; its entered value is sent with
     * paymethod "3".
     */
    private PayAnomalyPop pop;
    private LinearLayout parentLinearLayout;
    private ImageView mIvLogo;

    private String host;

    //请求参数
    private String secretkey;
    /**
     * Each value is the decoded query parameter of the same name, or null when the stored URI
     * lacks it. All are sent again unchanged in the pay request.
     */
    private String amount;
    private String orderno;
    private String subject;
    private String body;
    private String noticeurl;
    private String logo;
    private String storeName;
    /**
     * typeid of the selected pay method. It stays 0 until the method list loads or the user picks
     * one, and getParams sends whatever value it holds.
     */
    private int payType;
    /**
     * Single request map reused by every attempt; getParams clears it before refilling.
     */
    private Map<String, Object> params;

    /**
     * Filled by getThridPayType, emptied by initView and shown by showPayStyleDialog. The first
     * entry becomes the default payType.
     */
    private List<PayMethodBean> payMethodList = new ArrayList<>();

    /**
     * The payment data is read from preferences, not from the new intent. The screen reloads in
     * this order: initData starts a new method request, then initView empties the old list. The
     * response comes later on the main thread, so it is added to an empty list with no duplicates.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
        initView();
    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        // If nothing is stored under "third_app_uri", the empty default is parsed instead.
        Uri uri = Uri.parse(SPUtils.getInstance("no_user").getString("third_app_uri",""));
        host = uri.getHost();
        secretkey = uri.getQueryParameter("secretkey");
        amount = uri.getQueryParameter("amount");
        orderno = uri.getQueryParameter("orderno");
        subject = uri.getQueryParameter("subject");
        body = uri.getQueryParameter("body");
        noticeurl = uri.getQueryParameter("noticeurl");
        logo = uri.getQueryParameter("logo");
        storeName = uri.getQueryParameter("storeName");

        // Requested at once so the default pay method is ready before the user confirms.
        getThridPayType(secretkey);

    }

    @Override
    public void initView() {
        mTvMer = findViewById(R.id.tv_activity_pay_to_merchants);
        mTvMoney = findViewById(R.id.tv_activity_pay_to_merchants_money);
        mTvMerchantsName = findViewById(R.id.tv_activity_pay_to_merchants_name);
        mTvConfirmPay = findViewById(R.id.tv_activity_pay_to_merchants_confirm_pay);
        mTvOrderNumber = findViewById(R.id.tv_activity_pay_to_order_number);
        mTvCancel = findViewById(R.id.tv_activity_pay_to_merchants_cancel);
        mIvLogo = findViewById(R.id.iv_activity_pcn_pay_logo);
        mTvStoreName = findViewById(R.id.tv_activity_pcn_pay_store_name);
        mRlPayStyle = findViewById(R.id.rl_activity_pay_to_merchants_pay_style);
        mTvCurrentPay = findViewById(R.id.tv_activity_pay_to_style);
        parentLinearLayout = findViewById(R.id.ll_activity_pay_to_merchants_content);

        // The app logo is shown while the merchant logo from the URI loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.logo_icon);
        Glide.with(this).load(logo).apply(options).into(mIvLogo);

        //覆值
        mTvStoreName.setText(storeName);
        mTvMerchantsName.setText(body);
        mTvOrderNumber.setText(orderno);
        mTvMer.setText(subject);
        // The amount text from the URI is shown with the currency suffix string added; it is not
        // parsed as a number.
        mTvMoney.setText(amount + getString(R.string.str_yuan));

        // Clears methods left from an earlier load so the response to the request started in
        // initData does not add duplicates.
        if (!payMethodList.isEmpty()) {
            payMethodList.clear();
        }

        mRlPayStyle.setOnClickListener(this);
        mTvConfirmPay.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    //点击确认支付显示支付密码输入框
    private void showPayPwdDialog() {

        // verifyPay chooses the branch. security opens the password/fingerprint popup, insecurity
        // opens the anomaly popup, and requestFail only shows the message.
        VerifyUtils.getInstance().verifyPay(this, new PayVerifyListener() {
            @Override
            public void security() {
                try {
                    // Any exception while building or showing the popup is printed and nothing is
                    // shown.
                    AuthPayPopWindow popWindow = new AuthPayPopWindow(PCNPayActivity.this);
                    boolean open = AppDataUtils.getFingerPrintState();
                    popWindow.isOpenFingerprint(open);
                    popWindow.showAtLocation(parentLinearLayout, Gravity.BOTTOM, 0, 0);
                    popWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
                        @Override
                        public void onInputFinished(String pwd) {
                            // A typed password is sent with paymethod "0" and no timestamp.
                            popWindow.dismiss();
                            getParams(pwd, "0", "");
                        }

                        @Override
                        public void fingerprintOnSuccess() {
                            // A fingerprint match sends the device id, node id and stored
                            // fingerprint pay key joined together. getParams hashes this with the
                            // timestamp passed here.
                            String rawPassword = UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId() + AppDataUtils.getFingerPrintStatePayKey();
                            getParams(rawPassword, "2", TimeUtils.getDateString());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void insecurity() {
                pop = new PayAnomalyPop(PCNPayActivity.this);
                pop.createPopup();
                // The value entered in the anomaly popup is passed on unchanged with paymethod
                // "3".
                pop.setListener(s->{
                    getParams(s, "3", "");
                });
                pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void requestFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });


    }

    /**
     * 统一组装请求参数
     *
     * @param password
     */
    private void getParams(String password, String paymethod, String time) {
        // Clearing matters because "tm" is added only when a time is given. Without the clear, a
        // fingerprint attempt's timestamp would stay in a later password attempt.
        params.clear();
        // The pwd encoding depends on paymethod. "0" sends Base64 of the password bytes ("1234"
        // becomes "MTIzNA=="). "3" sends it raw. "2" sends the MD5 hex of password + time. Any
        // other value sends no pwd.
        if (paymethod.equals("0")) {
            params.put("pwd", EncodeUtils.base64Encode2String(password.getBytes()));
        } else if (paymethod.equals("3")) {
            params.put("pwd", password);
        } else if (paymethod.equals("2")) {
            params.put("pwd", EncryptUtils.encryptMD5ToString(password + time));
        }
        params.put("secretkey", secretkey);
        // paytype comes from the method list or the user's choice in showPayStyleDialog.
        params.put("paytype", payType);
        params.put("amount", amount);
        params.put("orderno", orderno);
        params.put("subject", subject);
        params.put("body", body);
        params.put("noticeurl", noticeurl);
        params.put("deviceid", UniqueUtil.getInstance().getUniqueID());
        params.put("devicemodel", DeviceUtils.getModel());
        //添加支付方式
        params.put("paymethod", paymethod);
        //添加时间戳
        if (!TextUtils.isEmpty(time)) {
            // Only the fingerprint path passes a non-empty time, so only it carries "tm".
            params.put("tm", time);
        }
        //请求接口
        thridPartyPay(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and reported to the requesting app as a cancel with code 999, the same
        // as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnApp(999, getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnApp(int code, String msg) {
        Intent intent = new Intent();
        Uri uri = Uri.parse(host + "://pcn?actionType=6001&returnCode=" + code + "&returnMessage=" + Utils.escapeQueryValue(msg));
        intent.setData(uri);
        startActivity(intent);
        finish();
        // After the callback intent is started and this screen finished, AppManager exits the
        // whole app so the user lands back in the requesting app.
        AppManager.getAppManager().AppExit(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_pay_to_merchants_pay_style:
                showPayStyleDialog();
                break;
            case R.id.tv_activity_pay_to_merchants_confirm_pay:
                // Confirm works only when the application reports a valid verification key;
                // otherwise it shows a key-verification failure toast.
                if (MyApplication.getInstance().getVerificationKey()) {
                    showPayPwdDialog();
                } else {
                    ToastUtils.showShort("Key验证错误，授权失败");
                }
                break;
            case R.id.tv_activity_pay_to_merchants_cancel:
                returnApp(999, getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));
                break;
            default:
                break;
        }

    }

    /**
     * 选择支付方式
     */
    private void showPayStyleDialog() {
        // The dialog cannot be closed by back or an outside touch, only by its back image or by
        // choosing a method.
        View view = View.inflate(this, R.layout.item_pay_method, null);
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        //initView
        ImageView imageView = view.findViewById(R.id.iv_item_pay_method_back);
        RecyclerView recyclerView = view.findViewById(R.id.ry_item_pay_method_method);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // With no methods loaded, the dialog opens with an empty list and only its back image does
        // anything.
        if (payMethodList.isEmpty()) {
            //List为空，取消初始化
        } else {
            PayMethodAdapter adapter = new PayMethodAdapter(R.layout.item_paymethod_child, payMethodList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dialog.dismiss();
                    // The choice updates payType and the label, which the next getParams sends.
                    payType = payMethodList.get(position).getTypeid();
                    mTvCurrentPay.setText(payMethodList.get(position).getTypename());
                }
            });
        }

    }

    public void getThridPayType(String sercretkey) {
        // Loads the pay methods for the secretkey and reports failures as a toast of the server
        // message.
        NetWorkManager.getRequest()
                .getThridPayType(sercretkey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            // data has no declared list type, so it is written back to JSON and
                            // parsed again as List<PayMethodBean>.
                            String json = new Gson().toJson(response.getData());
                            List<PayMethodBean> list = new Gson().fromJson(json, new TypeToken<List<PayMethodBean>>() {
                            }.getType());
                            if (list != null) {
                                // Appended, not replaced; this relies on initView having emptied
                                // the list.
                                payMethodList.addAll(list);
                            }
                            if (!payMethodList.isEmpty()) {
                                // The first method returned becomes the default selection.
                                payType = payMethodList.get(0).getTypeid();
                                mTvCurrentPay.setText(payMethodList.get(0).getTypename());
                            }
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void thridPartyPay(Map<String, Object> map) {
        // Posts the pay request. The loading indicator appears on subscribe and is hidden on
        // completion or error.
        NetWorkManager.getRequest()
                .thridPartyPay(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        // The whole response is re-serialized and parsed as ThridPartyPayBean. The
                        // same JSON string is passed to the success screen.
                        String json = new Gson().toJson(response);
                        Type type = new TypeToken<ThridPartyPayBean>() {
                        }.getType();
                        ThridPartyPayBean bean = new Gson().fromJson(json, type);
                        int result = bean.getResult();
                        // Results above 0 count as accepted, except 201. For example, result 1
                        // opens the success screen and closes this one. 201 keeps this screen open
                        // and offers SecurityCenterActivity with arguments 3, true.
                        if (result > 0) {
                            if (result == 201) {
                                DialogFactory.getInstance().createPayPwdWeakDialog(PCNPayActivity.this, null, new VerifyCommonDialog.DialogRightClickListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog) {
                                        SecurityCenterActivity.actionStart(PCNPayActivity.this, 3, true);
                                    }
                                });
                                return;
                            }
                            Intent intent = new Intent(PCNPayActivity.this, PCNPaySuccessActivity.class);
                            intent.putExtra("json", json);
                            intent.putExtra("subject", subject);
                            intent.putExtra("amount", amount);
                            startActivity(intent);
                            finish();
                        } else if (result == -33) {
                            String timeTips = bean.getData().getHourlock() + "小时" + bean.getData().getMinutelock() + "分";
                            DialogFactory.getInstance().createPayPwdLockDialog(PCNPayActivity.this, timeTips, null);
                        } else if (result == -34) {
                            String message = bean.getMessage();
                            DialogFactory.getInstance().createWebPayPwdErrorDialog(PCNPayActivity.this, message, null, new VerifyCommonDialog.DialogRightClickListener() {
                                @Override
                                public void onPositiveClick(Dialog dialog) {
                                    SecurityCenterActivity.actionStart(PCNPayActivity.this, 4, true);
                                }
                            });
                        } else {
                            //返回失败原因
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are read as ApiException. Code -5 only shows a toast and keeps
                        // the screen so the user can retry; any other code is returned to the
                        // requesting app through returnApp, which exits.
                        ApiException apiException = (ApiException) e;
                        int code = apiException.getCode();
                        String displayMessage = apiException.getDisplayMessage();
                        LogUtils.dTag("thridPartyPay==", "onError " + e.toString());
                        if(code==-5){
                            ToastUtils.showShort(displayMessage);
                        }else{
                            returnApp(code, displayMessage);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }


    /**
     * No presenter, view or model is used; this activity calls NetWorkManager directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public int getContentView() {
        // Layout holding the order details, pay-method row and confirm/cancel buttons looked up in
        // initView.
        return R.layout.activity_pcn_pay;
    }
}
