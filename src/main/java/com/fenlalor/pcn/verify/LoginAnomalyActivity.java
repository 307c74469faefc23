/*
 * Verifies an unusual login by sending an SMS code to the user's phone and returning the code
 * typed on a number keyboard. actionStartForResult passes the phone in an extra. initView shows
 * the number masked and highlighted in the explanation text and sends the first SMS at once.
 * Tapping the countdown view resends the SMS, and the other link opens an appeal page taken from
 * configuration. When the PayEditText reports complete input, the code is returned as the
 * "passWord" extra with RESULT_OK, but only if a phone number was given.
 */
package com.fenlalor.pcn.verify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.mvp.model.VerifyModel;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.HideDataUtil;
import com.fenlalor.pcn.verify.params.VerifyParams;
import com.fenlalor.pcn.view.CountDownTextView;
import com.lorbeto.numberkeyboard.widget.Keyboard;
import com.lorbeto.numberkeyboard.widget.PayEditText;

/**
 * 登录异常验证
 */
public class LoginAnomalyActivity extends BaseActivity {
    private static final String VALUE_PHONE = "phone";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_exceptionExplain)
    TextView tvExceptionExplain;
    @BindView(R.id.payEditText)
    PayEditText mPayEditText;
    @BindView(R.id.tv_countDown)
    CountDownTextView tvCountDown;

    @BindView(R.id.keyboardView)
    Keyboard mKeyboard;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;

    /**
     * Replaced in initView by the intent extra, which may be null. Every use goes through
     * ObjectUtils.isNotEmpty, which treats both null and "" as empty.
     */
    private String mPhone = "N/A";
    private String mGetCodeUrl;

    /**
     * The phone is stored under the "phone" key that initView reads. The caller receives the code
     * in onActivityResult under requestCode.
     */
    public static void actionStartForResult(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, LoginAnomalyActivity.class);
        intent.putExtra(VALUE_PHONE, phone);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {

        titleBar.setOnTitleBarClickListener((view, action, extra) -> {
            if (action == 1) {
                finish();
            }
        });
        mGetCodeUrl = ConfigManager.getInstance().getStringValue("get_code_url");
        mPhone = getIntent().getStringExtra(VALUE_PHONE);
        // With no phone, the explanation text stays as the layout defines it and no SMS is sent.
        if (ObjectUtils.isNotEmpty(mPhone)) {
            String hiddenPhone = HideDataUtil.hidePhoneNo(mPhone, 3);
            // "+86 " is prefixed to the masked number before it fills the format string.
            String textReal = getString(R.string.pay_anomaly_explain, "+86 " + hiddenPhone);
            SpannableString styledText = new SpannableString(textReal);
            // The span bounds come from the first occurrence of the masked number in the final
            // text, so only that stretch is colored.
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#0079FF")), textReal.indexOf(hiddenPhone), textReal.indexOf(hiddenPhone) + hiddenPhone.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvExceptionExplain.setText(styledText);
            sendSms(mPhone);
        }
        mKeyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                if (position == 11) {
                    /* 这里用来回退删除 */
                    mPayEditText.remove();
                } else if (position == 9) {
                    finish();
                } else {
                    mPayEditText.add(value);
                }
            }
        });

        mPayEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // Without a phone, completed input is ignored and the screen stays open.
                if (ObjectUtils.isNotEmpty(mPhone)) {

                    //在activityOK返回
                    Intent intent = new Intent();
                    intent.putExtra("passWord", password);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    @OnClick({R.id.tv_getCode, R.id.tv_countDown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // tv_getCode opens the page at config key "appealurl"; it does not request a code.
                WebViewActivity.actionStart(this, ConfigManager.getInstance().getStringValue("appealurl"));
                break;
            case R.id.tv_countDown:
                if (ObjectUtils.isNotEmpty(mPhone)) {
                    sendSms(mPhone);
                }
                break;
        }
    }

    private void sendSms(String phone) {
        // The countdown starts before the request is sent, whatever its outcome. Failures are
        // silent, and a success shows the returned object's text as a toast.
        tvCountDown.start();
        VerifyModel.getInstance().sendMsg(this, VerifyParams.getSmsParams(phone), true, new VerifyCallBack() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort(o.toString());
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void initData() {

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
    public int getContentView() {
        return R.layout.activity_login_anomaly;
    }
}
