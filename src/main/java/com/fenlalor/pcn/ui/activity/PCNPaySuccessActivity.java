package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.ThridPartyPayBean;
import com.fenlalor.pcn.utils.AppManager;

/**
 * 功能：支付成功页面
 */
public class PCNPaySuccessActivity extends BaseActivity {

    /**
     * Pay response serialized by PCNPayActivity; parsed only when returning.
     */
    private String json;
    private String host;
    private String subject;
    private String amount;

    @BindView(R.id.tv_activity_pay_to_merchants_title)
    TextView tvActivityPayToMerchantsTitle;
    @BindView(R.id.tv_activity_pay_to_merchants)
    TextView mTvSubject;
    @BindView(R.id.tv_activity_pay_to_merchants_money)
    TextView mTvAmount;
    @BindView(R.id.tv_activity_pay_to_merchants_return)
    TextView mTvReturn;
    @BindView(R.id.ll_activity_pay_to_merchants_title)
    LinearLayout llActivityPayToMerchantsTitle;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        json = intent.getStringExtra("json");
        subject = intent.getStringExtra("subject");
        // Stored with the currency suffix string added, ready for display.
        amount = intent.getStringExtra("amount") + getString(R.string.str_yuan);
        Uri uri = Uri.parse(SPUtils.getInstance("no_user").getString("third_app_uri",""));
        host = uri.getHost();
    }

    @Override
    public void initView() {

        mTvSubject.setText(subject);
        mTvAmount.setText(amount);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_success;
    }

    private void returnThirdApp() {
        try {
            ThridPartyPayBean thridPartyPayBean = GsonUtils.fromJson(json, ThridPartyPayBean.class);
            Uri uri = Uri.parse(host + "://pcn?actionType=6000&Orderno=" + thridPartyPayBean.getData().getOrderno() + "&OrderPcn=" + thridPartyPayBean.getData().getOrderpcn());
            Intent intent = new Intent();
            intent.setData(uri);
            startActivity(intent);
            AppManager.getAppManager().AppExit(this);

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Returns true for every key, so no key reaches the default handling. Back does not simply
     * close the screen; it sends the success callback.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnThirdApp();
        }
        return true;
    }

    /**
     * Same path as back: send the order numbers to the requesting app and exit.
     */
    @OnClick(R.id.tv_activity_pay_to_merchants_return)
    public void onViewClicked() {
        returnThirdApp();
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
    public Model createModel() {
        return null;
    }
}
