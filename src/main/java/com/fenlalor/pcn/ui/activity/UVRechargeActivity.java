/*
 * Lets the user pick or type a recharge amount, choose the CNV channel or Alipay, and start a
 * recharge order. initData builds six amount tiles, five fixed amounts plus a custom one at index
 * 5, and initView shows them in a grid. Every tile tap and every keystroke in the custom input go
 * through setAmountView, which stores the amount and refreshes the labels for the current channel.
 * The recharge button sends amount and channel to the server. On success the decoded charge goes
 * either to an external app by deep link (cnv) or to Pingpp (alipay). Replies arrive in
 * onNewIntent or onActivityResult; on success both report the amount and finish with a result
 * code.
 */
package com.fenlalor.pcn.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.pingplusplus.android.Pingpp;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.UVRechargeBean;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.ui.fragment.PCustomerFragment;
import com.fenlalor.pcn.utils.RechargeDelayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class UVRechargeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView                             mIvBack;
    @BindView(R.id.tv_account)
    TextView                              mTvAccount;
    @BindView(R.id.ry_amount)
    RecyclerView                          mRyAmount;
    @BindView(R.id.tv_pay)
    TextView                              mTvPay;
    @BindView(R.id.tv_arrival)
    TextView                              mTvArrival;
    @BindView(R.id.tv_payment)
    TextView                              mTvPayment;
    @BindView(R.id.tv_amount)
    TextView                              mTvAmount;
    @BindView(R.id.qb_instant_recharge)
    QMUIRoundButton                       mQbInstantRecharge;
    @BindView(R.id.iv_cnv_select)
    ImageView                             iv_cnv_select;
    @BindView(R.id.iv_alipay_select)
    ImageView                             iv_alipay_select;
    @BindView(R.id.ly_alipay)
    LinearLayout                          ly_alipay;
    /**
     * Built in initView over mUVRechargeBeanList; its unit suffix follows the channel.
     */
    private UVRechargeAdapter             mAdapter;
    private String                        mOrderNo;
    /**
     * Raw amount string, written only by setAmountView. The recharge guard reads it, the request
     * sends it as is, and both success paths parse it with Double.valueOf.
     */
    private String                        amount;
    /**
     * The adapter renders this same list, so changing select and focus flags here and then calling
     * notifyDataSetChanged redraws the grid.
     */
    private List<UVRechargeBean>          mUVRechargeBeanList       = new ArrayList<>();
    private boolean                       isWechatPay               = true;
    /**
     * Holds "cnv" or "alipay". It picks the labels in setAmountView and, once an order exists,
     * where the charge is sent. It starts as "cnv" to match the adapter's default " CNV" unit.
     */
    private String                        channel                   = "cnv";
    /**
     * Kept so onDestroy can dispose a request still in flight, which stops its callbacks from
     * running against a finished activity.
     */
    private Disposable                    mRechargeDisposable;

    @Override
    public int getContentView() {
        return R.layout.activity_uvrecharge;
    }

    @Override
    protected void initData() {
        //初始化币值数据
        for (int i = 0; i < 6; i++) {
            UVRechargeBean bean = new UVRechargeBean();
            switch (i) {
                case 0:
                    bean.setHasFocus(false);
                    bean.setSelect(true);
                    bean.setAmount("100");
                    break;
                case 1:
                    bean.setHasFocus(false);
                    bean.setSelect(false);
                    bean.setAmount("500");
                    break;
                case 2:
                    bean.setHasFocus(false);
                    bean.setSelect(false);
                    bean.setAmount("1000");
                    break;
                case 3:
                    bean.setHasFocus(false);
                    bean.setSelect(false);
                    bean.setAmount("5000");
                    break;
                case 4:
                    bean.setHasFocus(false);
                    bean.setSelect(false);
                    bean.setAmount("10000");
                    break;
                case 5:
                    bean.setHasFocus(false);
                    bean.setSelect(false);
                    // The custom tile keeps "0" as its stored amount even after the user types.
                    // Tapping it therefore applies "0" until the text watcher reports typed text.
                    bean.setAmount("0");
                    break;
            }
            mUVRechargeBeanList.add(bean);
        }
        setAmountView("100");
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // The account line reads "mobile (nodeCode)"; the mobile part is empty when no number is
        // stored.
        String  phone    = SPUtils.getInstance("user_info").getString("mobile", "");
        String  nodeCode = AppDataUtils.getNodeCode();
        mTvAccount.setText(phone + " (" + nodeCode + ")");
        // Three columns lay the six tiles out as two rows.
        mRyAmount.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new UVRechargeAdapter(R.layout.item_uv_recharge_amount, mUVRechargeBeanList);
        mRyAmount.setAdapter(mAdapter);
        // A tap makes the tapped tile the only selected one. Only the custom tile at index 5 gets
        // focus, which makes the adapter focus its input and open the keyboard. Any other tap
        // hides the keyboard and clears focus on every tile. The tile's stored amount is then
        // applied.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UVRechargeBean bean   = mUVRechargeBeanList.get(position);
            String         amount = bean.getAmount();
            for (int i = 0; i < mUVRechargeBeanList.size(); i++) {
                if (position == i) {
                    mUVRechargeBeanList.get(i).setSelect(true);
                } else {
                    mUVRechargeBeanList.get(i).setSelect(false);
                }
            }
            if (position == 5) {
                bean.setHasFocus(true);
            } else {
                KeyboardUtils.hideSoftInput(this);
                for (int i = 0; i < mUVRechargeBeanList.size(); i++) {
                    mUVRechargeBeanList.get(i).setHasFocus(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            setAmountView(amount);
        });
        // The Alipay row is shown only when config key "alipayisuse" equals 1.
        alipayShowStatus();
    }

    /**
     * An unparseable string, such as a lone "." while typing, is shown as 0, but this.amount keeps
     * the raw text. Example: "12.5" on cnv shows "12.50 UV" and "12.50CNV"; on alipay the amount
     * reads "¥12.50".
     */
    private void setAmountView(String amount) {
        this.amount = amount;
        Float value;
        try {
            value = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            value = 0f;
        }
        // Both channels show the arrival in UV; only the wording and the currency of the paid
        // amount differ.
        if (channel.equals("cnv")) {
            mTvPay.setText(String.format(getResources().getString(R.string.str_pay_arrival_cnv), value));
            mTvArrival.setText(String.format("%.2f UV", value));
            mTvAmount.setText(String.format("%.2f", value) + "CNV");

        } else {
            mTvPay.setText(String.format(getResources().getString(R.string.str_pay_arrival), value));
            mTvArrival.setText(String.format("%.2f UV", value));
            mTvAmount.setText("¥" + String.format("%.2f", value));
        }
    }

    @OnClick({R.id.iv_back, R.id.qb_instant_recharge, R.id.ly_wechat_pay, R.id.ly_dcep_pay, R.id.ly_cnv_pay,R.id.ly_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_instant_recharge:
                // Only an empty string or the exact string "0" stops here. A value such as "0.00"
                // goes on to beginRecharge.
                if (TextUtils.isEmpty(amount)) {
                    return;
                }
                if(amount.equals("0")){
                    ToastUtils.showShort(getResources().getString(R.string.str_recharge_amount_not_zero));
                    return;
                }
                beginRecharge();
                break;
            case R.id.ly_dcep_pay:
                ToastUtils.showShort("正在开发接入中");
                break;
            case R.id.ly_cnv_pay:
                // The tick icons, the tile unit and the labels all switch, and the current amount
                // is shown again in the new currency.
                channel = "cnv";
                iv_cnv_select.setImageResource(R.mipmap.ic_friend_seleted);
                iv_alipay_select.setImageResource(R.mipmap.ic_friend_unseleted);
                mAdapter.setUnit(" CNV");
                setAmountView(amount);
                break;
            case R.id.ly_alipay :
                channel = "alipay";
                iv_cnv_select.setImageResource(R.mipmap.ic_friend_unseleted);
                iv_alipay_select.setImageResource(R.mipmap.ic_friend_seleted);
                mAdapter.setUnit("元");
                setAmountView(amount);
                break;
        }
    }

    /**
     * Posts amount, channel and the constant 4 on an IO thread and handles the reply on the main
     * thread. A reply with result 1 carries data.orderno and a Base64 charge. The decoded charge
     * is appended to a deep link for cnv, or passed to Pingpp.createPayment for alipay, whose
     * outcome later reaches onActivityResult. RxJava routes any exception thrown in the success
     * lambda, such as a missing JSON key, to the error consumer, which shows the pay-fail toast.
     */
    private void beginRecharge() {
        showLoading();
        mRechargeDisposable = NetWorkManager.getRequest()
                      .recharge(amount, channel, 4)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(body -> {
                          // Hiding the loader before any parsing means it is gone even when
                          // parsing throws.
                          hideLoading();
                          JSONObject json   = new JSONObject(body.string());
                          int        result = json.getInt("result");
                          String     msg    = json.getString("message");
                          if (result == 1) {
                              json.getString("data");
                              String no_ue = json.getJSONObject("data").optString("orderno");
                              // Stored for the order number in showReCharge's URL.
                              mOrderNo = no_ue;
                              String charge = json.getJSONObject("data").optString("charge");
                              // The charge text is Base64-decoded and read back with the platform
                              // default charset.
                              byte[]        bytes      = EncodeUtils.base64Decode(charge.getBytes());
                              String        order      = new String(bytes);
                              if (channel.equals("cnv")) {
                                  jumpToUE("ue://uvrecharge?actionType=2000&json=" + order);
                              } else {
                                  Pingpp.createPayment(this,order);
                              }

                          } else {
                              ToastUtils.showShort(msg);
                          }
                      }, throwable -> {
                          hideLoading();
                          ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_fail_toast));
                      });
    }

    @Override
    protected void onDestroy() {
        if (mRechargeDisposable != null) {
            mRechargeDisposable.dispose();
        }
        super.onDestroy();
    }

    private void alipayShowStatus(){
        int alipayisuse = ConfigManager.getInstance().getIntValue("alipayisuse");
        if(alipayisuse== 1) {
            ly_alipay.setVisibility(View.VISIBLE);
        } else {
            ly_alipay.setVisibility(View.GONE);
        }
    }

    /**
     * Each tile is an EditText. Fixed tiles show amount plus unit and cannot take focus. The
     * custom tile keeps whatever was typed and forwards each change to setAmountView.
     */
    public class UVRechargeAdapter extends BaseQuickAdapter<UVRechargeBean, BaseViewHolder> {
        private String mUnit = " CNV";

        public UVRechargeAdapter(int layoutResId, @Nullable List<UVRechargeBean> data) {
            super(layoutResId, data);
        }

        public void setUnit(String unit) {
            // Redraws every tile so the fixed amounts pick up the new suffix.
            mUnit = unit;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, UVRechargeBean item) {
            int position = helper.getAdapterPosition();
            // Non-recyclable holders keep each tile bound to its own EditText and watcher.
            helper.setIsRecyclable(false);
            EditText mEdtInput = helper.getView(R.id.edt_custom_amount);
            helper.setIsRecyclable(false);
            // The previous bind's watcher is kept in the view tag and removed first. This stops
            // watchers from stacking on every notifyDataSetChanged. It also means the setText
            // below fires no watcher, because the new one is added only at the end.
            Object tag = mEdtInput.getTag();
            if (tag instanceof TextWatcher) {
                mEdtInput.removeTextChangedListener((TextWatcher) tag);
            }
            if (item.isSelect()) {
                mEdtInput.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_uv_recharge_blue));
            } else {
                mEdtInput.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_uv_recharge_gray));
            }
            // The custom tile is skipped so its typed text survives redraws.
            if (position != 5) {
                mEdtInput.setText(item.getAmount() + mUnit);
            }

            //设置自定义输入框焦点
            if (item.isHasFocus()) {
                mEdtInput.setFocusableInTouchMode(true);
                mEdtInput.setFocusable(true);
                mEdtInput.requestFocus();
                // The keyboard is opened after a 200 ms delay posted to the current thread's
                // Handler, after requestFocus.
                new Handler().postDelayed(() -> {
                    KeyboardUtils.showSoftInput(UVRechargeActivity.this);
                }, 200);
            } else {
                mEdtInput.setFocusableInTouchMode(false);
                mEdtInput.setFocusable(false);
            }

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field applies "0"; typing "25" applies "25".
                    if (TextUtils.isEmpty(s)) {
                        setAmountView("0");
                    } else {
                        setAmountView(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A lone "0" is erased. This fires onTextChanged again with empty text, so the
                    // amount becomes "0" while the field stays blank.
                    if (s.length() == 1 && s.toString().equals("0")) {
                        mEdtInput.setText("");
                    }
                }
            };
            // Tagged so the next bind can remove this watcher.
            mEdtInput.addTextChangedListener(watcher);
            mEdtInput.setTag(watcher);
        }
    }

    /**
     * Acts only on Pingpp's request code with RESULT_OK, reading the "pay_result" extra. "success"
     * reports the amount to RechargeDelayUtils, returns REQUEST_UV_RECHARGE_CODE as the result
     * code and closes. "cancel", "fail" and "invalid" only show a toast, and any other value does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                if(data==null){
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_error_toast));
                    return;
                }
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                Log.e(TAG, "onActivityResult: "+errorMsg );
                if ("success".equalsIgnoreCase(result)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_recharge_success));
                    // The amount parsed here is the same string that was sent with the order.
                    RechargeDelayUtils.getInstance().updateUV(Double.valueOf(amount));
                    setResult(PCustomerFragment.REQUEST_UV_RECHARGE_CODE);
                    finish();
                } else if ("cancel".equalsIgnoreCase(result)) {
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));
                } else if ("fail".equalsIgnoreCase(result)) {
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_fail_toast));
                } else if ("invalid".equalsIgnoreCase(result)) {
                    //微信未安装
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_not_install_wechat_toast));
                }
            }
        }
    }

    /**
     * Builds a signed page URL. The sign is the MD5 hex of node code, timestamp and a salt
     * constant, and the same timestamp is sent as tm so the pieces line up. It uses mOrderNo from
     * the last successful order.
     */
    private void showReCharge() {
        String  nodecode = AppDataUtils.getNodeCode();
        String  date     = getDateString();
        String  str      = nodecode + date + "YOUR_SIGN_SALT";
        String  md5      = EncryptUtils.encryptMD5ToString(str);
        String url = "http://user.recharge.example/AppBuy/CzmUseSuccess.aspx?nodecode=" + nodecode + "&orderno=" + mOrderNo + "&tm=" + date + "&sign=" + md5;
        WebViewActivity.actionStart(this, url);
    }

    @SuppressLint("SimpleDateFormat")
    public String getDateString() {
        // Produces 14 digits with no separators, from year down to seconds, in local time.
        DateFormat formatter  = new SimpleDateFormat("yyyyMMddHHmmss");
        Date       datenow    = new Date();
        return formatter.format(datenow);
    }

    /**
     * Fires the deep link only when one specific external package is installed, and shows a toast
     * otherwise. The Intent carries data but no action.
     */
    private void jumpToUE(String url) {
        if (AppUtils.isAppInstalled("com.uetoken.cn")) {
            Intent intent = new Intent();
            //uvrecharge  是route的第一部分, actionType 和json是参数键值对
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            ToastUtils.showShort(getResources().getString(R.string.str_uninstall_ue));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry a data URI are treated as payment replies.
        if (intent != null && intent.getData() != null) {
            onUEPayStatus(intent);
        }
    }

    /**
     * The full URI is saved in the "no_user" prefs under third_app_uri before branching. An
     * actionType of 3000 means cancel, and 3001 runs the same success steps as the Pingpp path.
     * Any other value shows the fail toast.
     */
    private void onUEPayStatus(Intent intent) {
        Uri    uri        = intent.getData();
        String actionType = uri.getQueryParameter("actionType");
        SPUtils.getInstance("no_user").put("third_app_uri", uri.toString());
        Log.i("test", "uri==" + (uri == null ? "null" : uri.toString()));
        if (Integer.parseInt(actionType) == 3000) {
            ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));
        } else if (Integer.parseInt(actionType) == 3001) {
            //成功的回调
            String json = uri.getQueryParameter("json");
            ToastUtils.showShort(getResources().getString(R.string.str_recharge_success));
            RechargeDelayUtils.getInstance().updateUV(Double.valueOf(amount));
            setResult(PCustomerFragment.REQUEST_UV_RECHARGE_CODE);
            finish();
        } else {
            ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_fail_toast));
        }
    }

    /**
     * The activity calls NetWorkManager directly and uses no MVP layer, so createPresenter,
     * createView and createModel all return null.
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
}
