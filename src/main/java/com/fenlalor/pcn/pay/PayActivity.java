/*
 * Shows a bill passed in as JSON, loads the payment methods the user can pay with, lets the user
 * pick one, confirms with a password, fingerprint or fallback popup, then submits the payment and
 * shows the outcome on this same screen. initData parses the extras into the m-fields and starts
 * the wallet request. The wallet callback and onItemChildClick keep mPayCode, mAccountId and
 * mLastPosition pointing at the selected row, and each casPay call reads those fields at the
 * moment it is made. casPay's observer stores the server reply in jsonResult, which the return
 * button and title bar button 2 hand back to the caller through setResult.
 */
package com.fenlalor.pcn.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.VerifyCallBackBean;
import com.fenlalor.pcn.mvp.callback.NormalCallback;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.PayAnomalyPop;
import com.fenlalor.pcn.verify.PayVerifyListener;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;
import com.lorbeto.numberkeyboard.popWindow.BasePayPop;
import com.lorbeto.numberkeyboard.popWindow.SimplePayPopWindow;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the item-child click listener so that taps on child views inside a pay-way row reach
 * onItemChildClick.
 */
public class PayActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Extras key under which actionStart stores the raw bill JSON and initData reads it back.
     */
    public static final String INTENT_JSON_DATA = "jsonData";


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_payValue)
    TextView tvPayValue;
    @BindView(R.id.rvPayWay)
    RecyclerView rvPayWay;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tv_payResult)
    TextView tvPayResult;
    @BindView(R.id.tv_payDes)
    TextView tvPayDes;
    @BindView(R.id.ll_payResult)
    LinearLayout llPayResult;

    private PayWayAdapter mAdapter;
    /**
     * Index of the selected row. It starts at 0, so the first method returned by the wallet
     * request is preselected.
     */
    private int mLastPosition = 0;
    private String mAmount;
    /**
     * A value of 1 shows the amount in 元. Any other value, including 0 from a missing key, shows
     * DOS.
     */
    private int mUnit;
    private String mToken;
    private int mAccountId;
    /**
     * Code of the selected method, sent with the payment. mAvailablePayCode comes from the bill
     * and is only passed to the wallet request.
     */
    private String mPayCode;
    private String mAvailablePayCode;
    private String mBillNo;
    private String mGoodsDesc;
    private String mNotifyUrl;
    private PayAnomalyPop pop;
    /**
     * Last payment reply: the response as JSON, or the HTTP error body. It stays null until a
     * payment call answers and is returned to the caller as payResult.
     */
    private String jsonResult;
    /**
     * Held so that onDestroy can cancel a payment request that is still running.
     */
    private Disposable mPayDisposable;


    /**
     * Packs the bill JSON into the extras under INTENT_JSON_DATA and launches this screen.
     */
    public static void actionStart(Context context, String jsonData) {
        Intent intent = new Intent(context, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_JSON_DATA, jsonData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is parsed or requested.
        if (!ObjectUtils.isEmpty(extras)) {
            String jsonData = extras.getString(INTENT_JSON_DATA);
            try {
                // Only this constructor throws on malformed JSON. The opt* calls return an empty
                // string or 0 for missing keys, so a bad payload leaves every field at null or 0
                // and makes no wallet request.
                JSONObject jsonObject = new JSONObject(jsonData);
                mAmount = jsonObject.optString("amount");
                mUnit = jsonObject.optInt("unit");
                mAvailablePayCode = jsonObject.optString("availablepaycode");
                mBillNo = jsonObject.optString("billno");
                mGoodsDesc = jsonObject.optString("goodsdesc");
                mNotifyUrl = jsonObject.optString("notifyurl");
                mToken = jsonObject.optString("accesstoken");
                // For example, amount "12.5" with unit 1 shows "12.5元", and with unit 2 shows
                // "12.5DOS".
                tvPayValue.setText(mAmount + (mUnit == 1 ? "元" : "DOS"));
                tvTitle.setText(mGoodsDesc);
                getCasUserWalletInfo(mAmount, mUnit, mAvailablePayCode, mToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        // The back button stays hidden while paying. showPayResult makes it visible again with a
        // back icon.
        titleBar.getLeftImageButton().setVisibility(View.GONE);
        titleBar.setOnTitleBarClickListener((v, buttonType, title) -> {
            // buttonType 3 leaves without setting a result. buttonType 2 returns jsonResult in the
            // same way as the return button.
            if (buttonType == 3) {
                finish();
            } else if (buttonType == 2) {
                Intent intent = new Intent();
                intent.putExtra("payResult", jsonResult);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        rvPayWay.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PayWayAdapter(R.layout.item_pay_way);
        rvPayWay.setAdapter(mAdapter);
        rvPayWay.setFocusable(true);
        mAdapter.setOnItemChildClickListener(PayActivity.this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay;
    }

    /**
     * No MVP model, presenter or view is used here; network calls go straight through GeneralModel
     * and NetWorkManager.
     */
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

    @OnClick({R.id.tv_pay, R.id.tv_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                Intent intent = new Intent();
                intent.putExtra("payResult", jsonResult);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_pay:
                //支付密码，点击支付，需要验证流程
                VerifyUtils.getInstance().verifyPay(PayActivity.this, new PayVerifyListener() {
                    @Override
                    public void security() {
                        try {
                            SimplePayPopWindow simplePayPopWindow = new SimplePayPopWindow(PayActivity.this);
                            // The fingerprint option follows the stored fingerprint state.
                            simplePayPopWindow.isOpenFingerprint(AppDataUtils.getFingerPrintState());
                            simplePayPopWindow.showAtLocation(rootView,
                                    Gravity.BOTTOM, 0, 0);
                            simplePayPopWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
                                @Override
                                public void onCancel() {
                                    simplePayPopWindow.dismiss();
                                }

                                @Override
                                public void onInputFinished(String password) {
                                    simplePayPopWindow.dismiss();
                                    // The typed password is sent as Base64 and also feeds
                                    // getParamSign, so the signature and the credential come from
                                    // the same input; type "0".
                                    String base64Password = EncodeUtils.base64Encode2String(password.getBytes());
                                    casPay(mBillNo, mAmount, mUnit, mPayCode, mNotifyUrl, mGoodsDesc,
                                            mAccountId, getParamSign(password), base64Password, "0",
                                            TimeUtils.getDateString());

                                }

                                @Override
                                public void fingerprintOnSuccess() {
                                    // Fingerprint success has no typed secret. The credential is
                                    // the unique ID, node ID and stored fingerprint pay key joined
                                    // together, the signature uses an empty password, and casPay
                                    // hashes the credential because the type is "2".
                                    String uniqueID = UniqueUtil.getInstance().getUniqueID();
                                    String nodeId = String.valueOf(AppDataUtils.getNodeId());
                                    String fingerPrintStatePayKey = AppDataUtils.getFingerPrintStatePayKey();
                                    String fingerprintPassword = uniqueID + nodeId + fingerPrintStatePayKey;
                                    casPay(mBillNo, mAmount, mUnit, mPayCode, mNotifyUrl, mGoodsDesc,
                                            mAccountId, getParamSign(""), fingerprintPassword, "2",
                                            TimeUtils.getDateString());
                                }
                            });
                        } catch (Exception e) {
                            // Failures while building or showing the popup are only logged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void insecurity() {
                        pop = new PayAnomalyPop(PayActivity.this);
                        pop.createPopup();
                        pop.setListener(password -> {
                            // The popup password is sent as given, without Base64, with type "3"
                            // and a signature over an empty password.
                            casPay(mBillNo, mAmount, mUnit, mPayCode, mNotifyUrl, mGoodsDesc,
                                    mAccountId, getParamSign(""), password, "3",
                                    TimeUtils.getDateString());
                        });
                        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void requestFail(String err) {
                        ToastUtils.showShort(err);
                    }
                });


                break;
        }
    }

    /**
     * 获取签名
     */
    private String getParamSign(String password) {
        // MD5 hex of bill no, amount, unit, pay code, notify URL, account ID, node ID, Base64 of
        // the password and the salt, joined in that order. Changing any field or the order changes
        // the signature.
        String base64Credential = EncodeUtils.base64Encode2String(password.getBytes());
        return EncryptUtils.encryptMD5ToString(mBillNo + mAmount + mUnit + mPayCode + mNotifyUrl + mAccountId + AppDataUtils.getNodeId() + base64Credential + AppDataUtils.getSalt());
    }

    /**
     * On success this preselects row mLastPosition and copies its pay code and account ID into the
     * fields, so paying without a tap uses that row. On an empty list the adapter is not updated,
     * mPayCode stays null and mAccountId stays 0.
     */
    private void getCasUserWalletInfo(String amount, int unit, String availablePayCode, String token) {
        GeneralModel.getInstance().getCasUserWalletInfo(PayActivity.this, amount, unit,
                availablePayCode, token, true, new NormalCallback<BaseResponse<List<PayWayBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<PayWayBean>> response) {
                        List<PayWayBean> data = response.getData();
                        if (!ObjectUtils.isEmpty(data)) {
                            data.get(mLastPosition).setSelected(true);
                            mPayCode = data.get(mLastPosition).getPaycode();
                            mAccountId = data.get(mLastPosition).getAccountid();
                            mAdapter.setNewData(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void casPay(String billno, String amount, int unit, String payCode, String notifyUrl,
                        String goodsDesc, int accountId, String paramSign, String credential,
                        String type, String dateString) {
        // Only type "2" transforms the credential: it becomes the MD5 of credential plus
        // dateString, and the same dateString is also sent as its own parameter.
        if (type.equals("2")) {
            credential = EncryptUtils.encryptMD5ToString(credential + dateString);
        }
        NetWorkManager.getRequest()
                .casPay(billno, amount, unit, payCode, notifyUrl, goodsDesc, accountId, paramSign,
                        credential, UniqueUtil.getInstance().getUniqueID(),
                        DeviceUtils.getModel(), type, dateString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPayDisposable = d;
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The response is re-serialized to JSON and read as VerifyCallBackBean to
                        // get the result code and lock data. The same JSON is kept as jsonResult.
                        String data1 = new Gson().toJson(response);
                        jsonResult = data1;
                        VerifyCallBackBean verifyCallBackBean = new Gson().
                                fromJson(data1, new TypeToken<VerifyCallBackBean>() {
                                }.getType());
                        int result = verifyCallBackBean.getResult();
                        if (result > 0) {
                            // A result of 201 opens the weak-password dialog, whose positive
                            // button opens the security center with 3. Any other positive value
                            // shows the result panel with type 0, which leaves the heading and
                            // icon unchanged.
                            if (result == 201) {
                                DialogFactory.getInstance().createPayPwdWeakDialog(PayActivity.this, null, new VerifyCommonDialog.DialogRightClickListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog) {
                                        //跳转支付密码设置
                                        SecurityCenterActivity.actionStart(PayActivity.this, 3, true);
                                    }
                                });
                            } else {
                                showPayResult(0, response.getMessage());
                            }
                        } else {
                            if (result == -3) {
                                // Builds the lock text from the hour and minute fields; for
                                // example, 1 and 30 give "1小时30分".
                                String Str_payPwdLockTime = verifyCallBackBean.getData().getHourlock() + "小时" + verifyCallBackBean.getData().getMinutelock() + "分";
                                DialogFactory.getInstance().createPayPwdLockDialog(PayActivity.this, Str_payPwdLockTime, null);
                            } else if (result == -4) {
                                String message = verifyCallBackBean.getMessage();
                                DialogFactory.getInstance().createWebPayPwdErrorDialog(PayActivity.this, message, null, new VerifyCommonDialog.DialogRightClickListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog) {
                                        //跳转支付密码设置
                                        SecurityCenterActivity.actionStart(PayActivity.this, 4, true);
                                    }
                                });
                            } else if (result == -10001) {
                                // A result of -10001 only shows a toast; the pay form stays on
                                // screen.
                                ToastUtils.showShort(response.getMessage());
                            } else {
                                // Zero and any other non-positive code show the failure panel.
                                showPayResult(1, response.getMessage());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Non-HTTP errors only show a toast and leave jsonResult unchanged.
                        if (!(e instanceof HttpException)) {
                            ToastUtils.showShort(getString(R.string.pay_fail));
                            return;
                        }
                        try {
                            // The raw error body becomes jsonResult. Its "message" field is shown,
                            // and the generic failure text is used instead when the body can't be
                            // read, isn't JSON or lacks that key.
                            jsonResult = ((HttpException) e).response().errorBody().string();
                            Log.e("onError", "onError: " + jsonResult);
                            JSONObject jsonObject = new JSONObject(jsonResult);
                            String message = jsonObject.getString("message");
                            showPayResult(1, message);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            showPayResult(1, getString(R.string.pay_fail));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            showPayResult(1, getString(R.string.pay_fail));
                        }

                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending payment so its callbacks don't touch views after the screen is gone.
        if (mPayDisposable != null && !mPayDisposable.isDisposed()) {
            mPayDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Swaps the pay form for the result panel and clears the title bar texts. Only type 1 switches
     * the heading and icon to failure; other types keep them as they are.
     */
    private void showPayResult(int type, String msg) {
        rootView.setVisibility(View.GONE);
        llPayResult.setVisibility(View.VISIBLE);
        titleBar.getCenterTextView().setText("");
        titleBar.getRightTextView().setText("");
        titleBar.getLeftImageButton().setVisibility(View.VISIBLE);
        Drawable backDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_black_back);
        titleBar.getLeftImageButton().setImageDrawable(backDrawable);
        if (type == 1) {
            tvPayResult.setText(getString(R.string.pay_fail));
            ivResult.setImageResource(R.mipmap.ic_notice);
        }
        tvPayDes.setText(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Pay code and account ID are updated on every tap, even on the row that is already
        // selected.
        List<PayWayBean> data = mAdapter.getData();
        mPayCode = data.get(position).getPaycode();
        mAccountId = data.get(position).getAccountid();
        // The selection flag moves only when the position changes. The whole list is then redrawn.
        if (mLastPosition != position) {
            data.get(mLastPosition).setSelected(false);
            data.get(position).setSelected(true);
            mLastPosition = position;
        }
        mAdapter.notifyDataSetChanged();
    }
}
