/*
 * One screen handles changing and resetting both login and payment passwords. getInstance packs
 * two type codes, the SMS code, the image-check result and the mobile number into the arguments.
 * initData unpacks them into the presenter, which must already exist by then. initView lets
 * updateView pick the title, prompt, input type and length range for executetype, and adds
 * watchers that forward typed passwords to the presenter. The confirm button validates input
 * locally and calls presenter.doEditPassword, and the result comes back through onResult.
 */
package com.fenlalor.pcn.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.utils.ScreenUtils;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.presenter.EditPasswordPresenterImpl;
import com.fenlalor.pcn.mvp.view.EditPasswordView;
import com.fenlalor.pcn.verify.VerifyUtils;

/**
 * Describe ：修改密码、重设登录密码和修改、重置支付密码
 */

public class EditPasswordFragment extends BaseFragment<SecurityCenterModel, EditPasswordView, EditPasswordPresenterImpl> implements EditPasswordView {

    /**
     * Bundle keys, used only by getInstance and initData.
     */
    private static final String EDIT_TYPE = "edit_type";//修改密码类型
    private static final String EXECUTE_TYPE = "execute_type";//执行类型
    private static final String SMS_CODE = "smscode";//短信验证码
    private static final String MODILENO = "mobileno";//手机号
    private static final String BAIDURET = "baiduret";//图片验证结果

    /**
     * currentType values. This class only passes them on to presenter.saveType.
     */
    public static final int LOGIN_PASSWORD = 1;//修改登录密码类型
    public static final int PAYMENT_CODE = 2;//修改支付密码类型

    /**
     * executetype values, which drive updateView and the legality checks in onViewClicked.
     */
    public static final int EDITPASSWORD = 1;//修改密码
    public static final int EDITPAYPASSWORD = 2;//修改支付密码
    public static final int FORGETPASSWORD = 3;//重置密码
    public static final int FORGETPAYPASSWORD = 4;//重置支付密码
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.originalPasswordEt)
    EditText originalPasswordEt;//原密码
    @BindView(R.id.originalPasswordTl)
    TextInputLayout originalPasswordTl;//原密码(包含眼睛，可是昂关闭和启用)
    @BindView(R.id.newPasswordEt)
    EditText newPasswordEt;//新密码
    @BindView(R.id.newPasswordTl)
    TextInputLayout newPasswordTl;//新密码(包含眼睛，可是昂关闭和启用)
    @BindView(R.id.againEnterPasswordEt)
    EditText againEnterPasswordEt;//再次输入密码
    @BindView(R.id.againEnterPasswordTl)
    TextInputLayout againEnterPasswordTl;//再次输入密码(包含眼睛，可是昂关闭和启用)
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.promptTv)
    TextView promptTv;
    private String baiduret;//图片验证结果
    private String mobileno;//手机号
    private String smscode;//短信验证码
    private String oldPwd;//原密码
    private String newPwd;//新密码
    private String againPwd;//再次输入密码
    private int currentType;//修改密码类型
    /**
     * Defaults to 0 when the argument is missing. Then no updateView case matches, the range stays
     * 6 to 6 and the original-password field stays visible.
     */
    private int executetype;//执行类型
    private String tipStr;


    /**
     * @param currentType 修改密码类型 （1.修改登录密码，2.修改支付密码）
     * @param executetype 执行类型   （1.修改密码，2.修改支付密码，3.重置登录密码，4.重置支付密码）
     */
    public static EditPasswordFragment getInstance(int currentType, int executetype, String smsCode, String baiduret, String mobileno) {
        EditPasswordFragment fragment = new EditPasswordFragment();
        // Values go through arguments rather than fields so they survive the fragment being
        // recreated.
        Bundle bundle = new Bundle();
        bundle.putInt(EDIT_TYPE, currentType);
        bundle.putInt(EXECUTE_TYPE, executetype);
        bundle.putString(SMS_CODE, smsCode);
        bundle.putString(BAIDURET, baiduret);
        bundle.putString(MODILENO, mobileno);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // initView reads this tint, so it has to be set here first.
        mColorStateList = ContextCompat.getColorStateList(getActivity(), R.color.blueColor);
        Bundle arguments = getArguments();
        // With no arguments, the fields keep their defaults and the presenter receives nothing.
        if (!ObjectUtils.isEmpty(arguments)) {
            currentType = arguments.getInt(EDIT_TYPE, 0);
            executetype = arguments.getInt(EXECUTE_TYPE, 0);
            smscode = arguments.getString(SMS_CODE, "");
            mobileno = arguments.getString(MODILENO, "");
            baiduret = arguments.getString(BAIDURET, "");
            // The presenter holds every request value, which is why doEditPassword takes no
            // arguments.
            presenter.saveBaiduret(baiduret);
            presenter.saveSmscode(smscode);
            presenter.saveMobileno(mobileno);
            presenter.setExecuteType(executetype);
            presenter.saveType(currentType);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_edit_password;
    }

    private ColorStateList mColorStateList;
    /**
     * Defaults of 6 to 6 apply until updateView sets a range for a known executetype.
     */
    private int maxLength = 6;
    private int minLength = 6;

    @Override
    protected void initView(View view) {

        initTopBar();
        // Must run before onViewClicked can be used, because it sets the length range and may hide
        // the original-password layout that the click handler checks.
        updateView();
        originalPasswordTl.setPasswordVisibilityToggleTintList(mColorStateList);
        newPasswordTl.setPasswordVisibilityToggleTintList(mColorStateList);
        againEnterPasswordTl.setPasswordVisibilityToggleTintList(mColorStateList);
        showSoftInputFromWindow(originalPasswordEt);
        MultiEditTextListening(originalPasswordEt);
        MultiEditTextListening(newPasswordEt);
        MultiEditTextListening(againEnterPasswordEt);
    }

    /**
     * 初始化标题.
     */
    private void initTopBar() {
        // Back pops this fragment from the fragment manager's back stack.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.pop(getFragmentManager());
            }
        });
        // Default title. updateView replaces it for each known executetype.
        mTopBar.setTitle(getResources().getString(R.string.str_change_login_password));

    }

    /**
     * 弹出输入法窗口
     *
     * @param view
     */
    public void showSoftInputFromWindow(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Changes the soft-input mode of the whole activity window, not just this fragment.
        getAppActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ScreenUtils.showSoftInput(view, getAppActivity());
    }

    /**
     * Describe ：页面显示内容更新
     */

    private void updateView() {
        // Login modes allow 8 to 20 characters. Payment modes allow exactly 6 and restrict the new
        // and repeat fields to digits. Reset modes hide the original-password layout, which
        // onViewClicked takes to mean no old password is needed.
        switch (executetype) {
            case EDITPASSWORD://修改登录密码
                mTopBar.setTitle(getResources().getString(R.string.str_change_login_password));
                promptTv.setText(Html.fromHtml(getResources().getString(R.string.str_change_login_password_prompt)));
                promptTv.setGravity(Gravity.LEFT);
                minLength=8;
                maxLength=20;
                tipStr="8-20";
                break;
            case EDITPAYPASSWORD://修改支付密码
                mTopBar.setTitle(getResources().getString(R.string.str_change_payment_password));
                newPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                againEnterPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                promptTv.setText(Html.fromHtml(getResources().getString(R.string.str_change_payment_password_prompt)));
                promptTv.setGravity(Gravity.CENTER);
                minLength=6;
                maxLength=6;
                tipStr="6";
                break;
            case FORGETPASSWORD://重设登录密码
                mTopBar.setTitle(getResources().getString(R.string.str_reset_login_password));
                promptTv.setText(Html.fromHtml(getResources().getString(R.string.str_change_login_password_prompt)));
                promptTv.setGravity(Gravity.LEFT);
                originalPasswordTl.setVisibility(View.GONE);
                minLength=8;
                maxLength=20;
                tipStr="8-20";
                break;
            case FORGETPAYPASSWORD://重设支付密码
                mTopBar.setTitle(getResources().getString(R.string.str_reset_payment_password));
                newPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                againEnterPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                promptTv.setText(Html.fromHtml(getResources().getString(R.string.str_change_payment_password_prompt)));
                promptTv.setGravity(Gravity.CENTER);
                originalPasswordTl.setVisibility(View.GONE);
                minLength=6;
                maxLength=6;
                tipStr="6";
                break;
        }
    }

    /**
     * 多个EditText监听输入
     */

    private void MultiEditTextListening(final EditText editText) {
        // One watcher per field, and the field is identified by its view id.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                switch (editText.getId()) {
                    case R.id.newPasswordEt:
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit overwrites the cached value. The old and new passwords go straight to
                // the presenter, while the repeat value stays local because it is only compared in
                // onViewClicked.
                switch (editText.getId()) {
                    case R.id.originalPasswordEt:
                        oldPwd = editable.toString();
                        presenter.saveOldpwd(oldPwd);
                        break;
                    case R.id.newPasswordEt:
                        newPwd = editable.toString();
                        presenter.saveNewpwd(newPwd);
                        break;
                    case R.id.againEnterPasswordEt:
                        againPwd = editable.toString();
                        break;
                }
            }
        });
    }

    @Override
    public SecurityCenterModel createModel() {
        return new SecurityCenterModel();
    }

    @Override
    public EditPasswordPresenterImpl createPresenter() {
        return new EditPasswordPresenterImpl(getActivity());
    }

    @Override
    public void finishRefresh() {
    }

    @OnClick(R.id.confirmBtn)
    public void onViewClicked() {
        // Length is read from the widget, which holds the same text that the watcher cached in
        // newPwd.
        int i = newPasswordEt.getText().length();
        // An empty old password is rejected only while its layout is visible, that is in the
        // change modes.
        if (!(originalPasswordTl.getVisibility() == View.GONE) && ObjectUtils.isEmpty(oldPwd)) {
            ToastUtils.showShort(getString(R.string.str_original_password));
            return;
        }
        if (ObjectUtils.isEmpty(newPwd)) {
            ToastUtils.showShort(getString(R.string.str_new_password));
            return;
        }
        // A failed legality check stops here without a toast from this method.
        if (EDITPASSWORD == executetype || FORGETPASSWORD == executetype) {
            //验证登录密码的合法性
            if (!VerifyUtils.getInstance().isLoginPwdLegal(getActivity(), newPwd)) {
                return;
            }
        }
        if (EDITPAYPASSWORD == executetype || FORGETPAYPASSWORD == executetype) {
            //验证支付密码的合法性
            if (!VerifyUtils.getInstance().isPayPwdLegal(getActivity(), newPwd)) {
                return;
            }
        }
        // An empty repeat is reported before any mismatch check.
        if (ObjectUtils.isEmpty(againPwd)) {
            ToastUtils.showShort(getString(R.string.str_again_enter_password));
            return;
        }
        // Mismatch is checked before length, so "123" against "124" reports a mismatch. In
        // EDITPASSWORD, "abc12345" (8 characters) passes the 8 to 20 range, while in a payment
        // mode "12345" fails the 6 to 6 range.
        if (ObjectUtils.equals(newPwd, againPwd)) {
            if(i<minLength||i>maxLength){
                ToastUtils.showShort("密码必须是8-20个数字、英文字母或者符号，最少包含2种或以上");
                return;
            }
            // Sends the values saved earlier by initData and the watchers.
            presenter.doEditPassword();
        } else {
            ToastUtils.showShort("输入的新密码不一致");
            return;
        }
    }

    @Override
    public void onResult(boolean success, Object object) {
        if (success) {
            // On success, the success screen takes this fragment's place in frag_container under
            // the given tag.
            FragmentUtils.replace(getFragmentManager(),
                    OperationSuccessfullyFragment.getInstance(
                            R.mipmap.img_xgsuccess,
                            getString(R.string.str_pwd_modify_successfully),
                            "",
                            getString(R.string.str_roger),
                            getString(R.string.str_modify_successfully),
                            2), R.id.frag_container, "OperationSuccessfullyFragment", true);
        } else {
            // On failure, object is cast to CharSequence, so the presenter must supply the message
            // text.
            ToastUtils.showShort((CharSequence) object);
        }
    }

    @Override
    public EditPasswordView createView() {
        // The fragment acts as its own MVP view.
        return this;
    }

}
