/*
 * Consent screen shown before fingerprint payment or fingerprint login is enabled. initData picks
 * the title and body text from the "type" extra. It also builds one policy line from two string
 * resources, where the bracketed title in each is colored and opens its own web page when tapped.
 * The open button hands the caller RESULT_OK with isAgree=true only when the checkbox is ticked;
 * otherwise it shows a toast and the screen stays open.
 */
package com.fenlalor.pcn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;

/**
 * @des 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_context)
    TextView tvContext;
    /**
     * Agreement box that the open button checks before returning a result.
     */
    @BindView(R.id.check_box)
    CheckBox checkBox;

    /***
     * 0指纹支付，1指纹登录
     */
    int type = 0 ;

    @Override
    public int getContentView() {
        return R.layout.activity_privacy_policy;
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
    public com.fredy.mvp.Model createModel() {
        return null;
    }

    @Override
    public void initView() {

        // White status bar with dark icons so they stay readable on it.
        BarUtils.setStatusBarColor(PrivacyPolicyActivity.this,
                ContextCompat.getColor(this, android.R.color.white), true);
        BarUtils.setStatusBarLightMode( PrivacyPolicyActivity.this, true);
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back,R.id.qumi_btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qumi_btn_open:
                // Only a ticked box closes the screen with a result; an unticked box leaves the
                // caller without one until the user agrees or leaves.
                if(checkBox.isChecked()){

                    Intent intent = new Intent();
                    intent.putExtra("isAgree", true);
                    // The result is set before finish so the caller receives isAgree with
                    // RESULT_OK.
                    setResult(Activity.RESULT_OK, intent);

                    finish();
                }else{
                    ToastUtils.showShort(getResources().getString(R. string. please_check_agree_policy));
                }
                break;
        }
    }


    @Override
    public void initData() {

        // A missing extra defaults to 0, which shows the payment texts; any non-zero value shows
        // the login texts.
        type = getIntent().getIntExtra("type",0);
        if(type == 0){
            tvTitle.setText(getResources().getString(R.string.str_fingerprint_payment));
            tvContext.setText(getResources().getString(R.string.open_fingerprint_pay_hint));

        }else{
            tvTitle.setText(getResources().getString(R.string.fingerprint_login));
            tvContext.setText(getResources().getString(R.string.open_fingerprint_login_hint));
        }

        // Both strings must contain 《 and 》; if either is missing, indexOf returns -1 and setSpan
        // throws.
        String fingerprint_privacy_policy = getResources().getString(R.string.fingerprint_privacy_policy);
        String fingerprint_privacy_policy2 = getResources().getString(R.string.fingerprint_privacy_policy2);

        /*
        * 指纹隐私政策协议
        * */
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(fingerprint_privacy_policy);
        // The span covers 《 through 》 inclusive: with 《 at index 4 and 》 at index 10 it spans [4,
        // 11).
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the underline and does not call super, so the link color comes only from
                // the ForegroundColorSpan added below.
                ds.setUnderlineText(false);// 去掉下划线
            }

            @Override
            public void onClick(View view) {

                // The fingerprint protocol page URL is read from config under the key
                // "touchidprotocol".
                WebViewActivity.actionStart(PrivacyPolicyActivity.this,ConfigManager.getInstance().getStringValue("touchidprotocol"));
            }
        }, fingerprint_privacy_policy.indexOf("《"), fingerprint_privacy_policy.indexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3167FF")), fingerprint_privacy_policy.indexOf("《"),
                fingerprint_privacy_policy.indexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /*
         * 隐私协议
         * */
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append(fingerprint_privacy_policy2);
        builder2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);// 去掉下划线
            }

            @Override
            public void onClick(View view) {

                // The second link opens the general privacy protocol URL from config.
                WebViewActivity.actionStart(PrivacyPolicyActivity.this, ConfigManager.getInstance().getPrivacyProtocol());
            }
        }, fingerprint_privacy_policy2.indexOf("《"), fingerprint_privacy_policy2.indexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#3167FF")), fingerprint_privacy_policy2.indexOf("《"),
                fingerprint_privacy_policy2.indexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder builderAll = new SpannableStringBuilder();

        // Appending a SpannableStringBuilder keeps its spans, and those of builder2 are shifted by
        // the length of the first string.
        builderAll.append(builder);
        builderAll.append(builder2);
        tvPrivacyPolicy.setText(builderAll);
    }


}
