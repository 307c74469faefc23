/*
 * A password-recovery step that shows the masked account, asks the server to send an SMS code as
 * soon as the view is built, and moves on to GetPwdBackFragment_Step4 once the server accepts the
 * typed code. initData has to run before initView, because initView reads mAccount from the
 * arguments. The TextWatcher callback keeps the typed code in mCode, and the next-button handler
 * reads it from there. The countdown starts on each send and is cancelled in onDestroy. Requests
 * go directly through the GeneralModel from getInstance rather than through a presenter.
 */
package com.fenlalor.pcn.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.CountDownTimerUtils;
import com.fenlalor.pcn.utils.HideUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the code field's TextWatcher. Only afterTextChanged does any work; the other
 * two callbacks exist because the interface requires them.
 */
public class GetPwdBackFragment_Step3 extends BaseFragment implements TextWatcher {

    private static final String ACCOUNT = "account";
    private static final String TYPE = "type";
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.messageAuthenticationCodeTv)
    EditText etCode;

    @BindView(R.id.gainVerifyCodeTv)
    TextView gainVerifyCodeTv;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;

    private String mAccount;
    /**
     * Null until the code field is first edited; after that it always holds the field's full text.
     */
    private String mCode;
    /**
     * Passed unchanged to Step4, where 0 selects the payment-password flow and any other value the
     * login-password flow.
     */
    private int mType;
    private GeneralModel mModel;
    private CountDownTimerUtils mCountDownTimerUtils;


    /**
     * Arguments go into a Bundle so they are restored with the fragment, and initData reads them
     * back under the same keys.
     */
    public static GetPwdBackFragment_Step3 getInstance(String account, int type) {
        GetPwdBackFragment_Step3 fragment = new GetPwdBackFragment_Step3();
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT, account);
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_get_pwd_step3;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (!ObjectUtils.isEmpty(bundle)) {
            mAccount = bundle.getString(ACCOUNT);
            mType = bundle.getInt(TYPE);
        }

        mModel = GeneralModel.getInstance();

    }

    @Override
    protected void initView(View view) {
        etCode.addTextChangedListener(this);
        String hidePhoneNum = HideUtils.hidePhoneNum(mAccount);
        // The masked number is inserted into the format string, and the result is parsed as HTML
        // so that markup in the string resource is rendered.
        tvAccount.setText(Html.fromHtml(String.format(getString(R.string.str_message_authentication_code), hidePhoneNum)));

        mCountDownTimerUtils = new CountDownTimerUtils(gainVerifyCodeTv, 60000, 1000);

            // The first code is requested as soon as the screen opens, with a progress indicator,
            // and the countdown starts right after that request.
            sendMsg(mContext, mAccount, true);

        mCountDownTimerUtils.start();
    }

    /**
     * These return null for the presenter, model and view because this fragment makes its server
     * calls through mModel instead.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, and the next button is enabled only at exactly six characters.
        // For example, "12345" leaves it off, "123456" turns it on, and a seventh character turns
        // it off again.
        mCode = s.toString();
        btnNext.setEnabled(mCode.length() == 6);
    }


    /**
     * One handler serves three views. It confirms the code, or resends the code and restarts the
     * countdown, or opens the appeal page whose URL is read from ConfigManager under the key
     * appealurl.
     */
    @OnClick({R.id.btn_next, R.id.gainVerifyCodeTv, R.id.tv_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                verifyCode(mAccount, mCode, true);
                break;
            case R.id.gainVerifyCodeTv:
                sendMsg(mContext, mAccount, true);
                mCountDownTimerUtils.start();
                break;
            case R.id.tv_getCode:
                String appealurl = ConfigManager.getInstance().getStringValue("appealurl");
                WebViewActivity.actionStart(getActivity(), appealurl);
                break;
        }
    }

    /**
     * 发送短信
     *
     * @param context     上下文
     * @param mobile      手机号
     * @param mIsShowProgress 是否显示进度条
     */
    private void sendMsg(Context context, String mobile, boolean mIsShowProgress) {
        // Builds the request body: the target number, a fixed typeid of 9 and an empty content
        // field.
        Map<String, Object> params = new HashMap<>();
        params.put("mobileno", mobile);
        params.put("typeid", 9);
        params.put("content", "");
        mModel.sendMsg(context, params, mIsShowProgress, new ModelCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success and failure only show a message, and errors and completion do nothing.
                // The countdown therefore keeps running whatever the outcome of the send.
                ToastUtils.showShort(response.getMessage());
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 验证短信验证码
     */
    private void verifyCode(final String account, final String msgCode, boolean mIsShowProgress) {
        mModel.verifyCode(mContext, account, msgCode, mIsShowProgress, new ModelCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On acceptance, Step4 replaces this fragment in frag_container and the
                // transaction joins the back stack, so Step4's back button returns here. The
                // verified code is passed as smsCode, which makes Step4 send an empty signature
                // and score; score and emailCode are passed empty here.
                FragmentUtils.replace(getFragmentManager(), GetPwdBackFragment_Step4.getInstance(mType, mAccount, "", msgCode, "", AppDataUtils.getNodeCode()), R.id.frag_container, "GetPwdBackFragment_Step4", true);

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown started by the most recent send. This is the only place the
        // fragment stops it.
        mCountDownTimerUtils.cancel();
    }
}
