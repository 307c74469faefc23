/*
 * Runs the second step of login-password recovery or reset. It shows the account passed in as an
 * argument, and the user must type the code drawn by the VerifyCode view. Each edit re-checks the
 * typed text, and Next is enabled only while VerifyCode accepts it. Next opens Step3 with the same
 * account and type, and tapping the code image draws a new code.
 */
package com.fenlalor.pcn.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.view.VerifyCode;

public class GetPwdBackFragment_Step2 extends BaseFragment implements TextWatcher {

    /**
     * Argument keys written by getInstance and read in initData.
     */
    private static final String ACCOUNT = "account";
    private static final String TYPE = "type";
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.verificationCodeEt)
    EditText verificationCodeEt;
    @BindView(R.id.verificationCodeIv)
    VerifyCode verificationCodeIv;
    /**
     * 密码类型 0 找回登录密码 1 重置登录密码 2 找回支付密码 3重置支付密码
     */
    private int mType;

    /**
     * 账号
     */
    private String mAccount;

    /**
     * 验证码
     */
    private String mCode;

    public static GetPwdBackFragment_Step2 getInstance(String account, int type) {
        GetPwdBackFragment_Step2 fragmentStep2 = new GetPwdBackFragment_Step2();
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT, account);
        bundle.putInt(TYPE, type);
        fragmentStep2.setArguments(bundle);
        return fragmentStep2;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_get_pwd_step2;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (!ObjectUtils.isEmpty(arguments)) {

            mAccount = arguments.getString(ACCOUNT);
            // With no arguments mAccount stays null and mType stays 0.
            mType = arguments.getInt(TYPE);
        }
    }

    @Override
    protected void initView(View rootView) {

        tvAccount.setText(mAccount);
        verificationCodeEt.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        mCode = s.toString();
        // The button state is recalculated on every edit, so deleting one character of an accepted
        // code disables Next again.
        btnNext.setEnabled(verificationCodeIv.isEquals(mCode));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter, view or model is supplied to the base class; this step only moves between
        // screens.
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

    @OnClick({R.id.btn_next, R.id.verificationCodeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Replaces the R.id.rootView container with Step3, carrying the account and type
                // forward, and adds this step to the back stack.
                FragmentUtils.replace(getFragmentManager(),
                        GetPwdBackFragment_Step3.getInstance(mAccount, mType),
                        R.id.rootView,
                        GetPwdBackFragment_Step3.class.getSimpleName(),
                        true);
                break;
            case R.id.verificationCodeIv:
                // Draws a new code on the VerifyCode view.
                verificationCodeIv.refresh();
                break;
        }
    }

    @Override
    public void finishRefresh() {

    }
}
