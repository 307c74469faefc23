/*
 * Collects an account and a captcha answer for a user who is not logged in, before email
 * verification. Each text watcher stores its field's text and recomputes whether the next button
 * is enabled: VerifyCode must accept the stored code and the account must be non-empty. Next
 * replaces this screen with ValidationEmailFragment of type 1, using the account as the email
 * address, and adds it to the back stack. The screen uses no model, presenter or view.
 */
package com.fenlalor.pcn.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.view.VerifyCode;

public class ValidationEmailNotLoginFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.et_account)
    EditText editAccount;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.verificationCodeEt)
    EditText verificationCodeEt;
    @BindView(R.id.verificationCodeIv)
    VerifyCode verificationCodeIv;

    /**
     * Latest text of each field; both stay null until their field is first edited.
     */
    private String mCode;
    private String mAccount;

    public static ValidationEmailNotLoginFragment getInstance() {
        return new ValidationEmailNotLoginFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_validation_email_not_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        mTopBar.setTitle(getResources().getString(R.string.str_email_validation));
        // Back finishes the host when the fragment back stack is empty, and otherwise pops one
        // entry.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager().getBackStackEntryCount() < 1) {
                    finish();
                } else {
                    FragmentUtils.pop(getFragmentManager());
                }
            }
        });
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAccount = s.toString();
                // Both watchers compute the same condition, so typing order does not matter; with
                // a correct code already entered, the first account character enables the button,
                // and clearing the account disables it again.
                btnNext.setEnabled(verificationCodeIv.isEquals(mCode) && ObjectUtils.isNotEmpty(mAccount));
            }
        });
        verificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCode = s.toString();
                // Re-checks the code on every edit, so changing any character of a correct answer
                // disables the button at once.
                btnNext.setEnabled(verificationCodeIv.isEquals(mCode) && ObjectUtils.isNotEmpty(mAccount));
            }
        });
    }

    @Override
    public void finishRefresh() {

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

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Type 1 makes the verification screen go to password step 4 on success; the
                // back-stack entry lets its back button return here.
                FragmentUtils.replace(getFragmentManager(), ValidationEmailFragment.getInstance(1, mAccount), R.id.frag_container, "ValidationEmailFragment", true);
                break;
        }
    }
}
