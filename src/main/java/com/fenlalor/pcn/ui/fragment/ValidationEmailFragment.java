/*
 * Runs the email-code verification step. It reads a type and an email address from its arguments,
 * asks the presenter to send a code as data is initialised, and shows a masked address inside an
 * HTML-formatted hint. Presenter callbacks drive the screen: a successful send starts the
 * countdown, failures show a toast, and a successful check goes to phone binding for type 0 or
 * password step 4 for type 1. The next button is enabled only while the code field has text, and
 * the countdown view is marked unusable on destroy.
 */
package com.fenlalor.pcn.ui.fragment;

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
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.mvp.model.ValidationEmailModel;
import com.fenlalor.pcn.mvp.presenter.ValidationEmailPresenterImpl;
import com.fenlalor.pcn.mvp.view.ValidationEmailView;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.HideDataUtil;
import com.fenlalor.pcn.view.CountDownTextView;

public class ValidationEmailFragment extends BaseFragment<ValidationEmailModel, ValidationEmailView, ValidationEmailPresenterImpl> implements ValidationEmailView {

    public static String EMAIL_URE = "email_url";
    private static final String TYPE = "type";
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.et_code)
    EditText editTextCode;
    @BindView(R.id.tv_count)
    CountDownTextView tvCount;
    @BindView(R.id.tv_email_url_hint)
    TextView tvEmailUrlHint;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;
    /**
     * Selects the screen opened after a successful check: 0 opens phone binding, 1 opens password
     * step 4, and any other value stays on this screen.
     */
    private int mType;
    String mEmailUrl;

    /**
     * Packs the type and address into arguments so they survive fragment re-creation; initData
     * reads them back.
     */
    public static ValidationEmailFragment getInstance(int type, String emailUrl) {
        ValidationEmailFragment fragment = new ValidationEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(EMAIL_URE, emailUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_validation_email;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // With no arguments, mType stays 0 and mEmailUrl stays null, and the send below still runs
        // with that null.
        if (!ObjectUtils.isEmpty(arguments)) {
            mType = arguments.getInt(TYPE);
            mEmailUrl = arguments.getString(EMAIL_URE);
        }
        // A code is requested each time initData runs; the countdown starts only from
        // sendEmailSuccess.
        presenter.sendEmail(getActivity(), mEmailUrl, true);
    }

    @Override
    protected void initView(View view) {
        // Html.fromHtml lets the string resource carry markup, and the masked address replaces its
        // format placeholder.
        String emailLeftSign = HideDataUtil.hideEmail(mEmailUrl);
        //拼接html脚本
        tvEmailUrlHint.setText(Html.fromHtml(String.format(getString(R.string.str_email_validation_send), emailLeftSign)));
        mTopBar.setTitle(getResources().getString(R.string.str_email_validation));
        // Back finishes the host when nothing is on the fragment back stack; otherwise it pops one
        // entry, returning to the previous step.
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
        editTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, including a space, enables the next button; an empty field
                // disables it.
                nextStepBtn.setEnabled(!ObjectUtils.isEmpty(s.toString()));
            }
        });
    }

    @Override
    public ValidationEmailModel createModel() {
        return new ValidationEmailModel();
    }

    @Override
    public ValidationEmailPresenterImpl createPresenter() {
        return new ValidationEmailPresenterImpl(getActivity());
    }

    @Override
    public ValidationEmailView createView() {
        return this;
    }

    @Override
    public void finishRefresh() {

    }

    @OnClick({R.id.nextStepBtn, R.id.tv_count, R.id.tv_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextStepBtn:
                // Sends the trimmed code for the same address that received it.
                presenter.checkEmail(getActivity(), mEmailUrl, editTextCode.getText().toString().trim(), true);
                break;
            case R.id.tv_count:
                // Tapping the countdown view asks for a new code; a successful send restarts the
                // countdown.
                presenter.sendEmail(getActivity(), mEmailUrl, true);
                break;
            case R.id.tv_getCode:
                // Opens the URL stored under "appealurl" in the shared config.
                WebViewActivity.actionStart(getActivity(), ConfigManager.getInstance().getStringValue("appealurl"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the countdown view unusable once the fragment is destroyed.
        tvCount.setUsable(false);
    }

    @Override
    public void sendEmailSuccess() {
        tvCount.start();
    }

    @Override
    public void setEmailOnFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void checkEmailSuccess() {
        if (mType == 0) {
            FragmentUtils.replace(getFragmentManager(), BindPhoneFragment.getInstance(false, 0), R.id.frag_container, "BindPhoneFragment", true);
        } else if (mType == 1) {
            // Carries the address, the trimmed code and the node code into step 4, with empty
            // strings for the two other text arguments.
            FragmentUtils.replace(getFragmentManager(), GetPwdBackFragment_Step4.getInstance(mType, mEmailUrl, "", "", editTextCode.getText().toString().trim(), AppDataUtils.getNodeCode()), R.id.frag_container, "GetPwdBackFragment_Step4", true);
        }
    }

    @Override
    public void checkEmailOnFail(String msg) {
        ToastUtils.showShort(msg);
    }
}
