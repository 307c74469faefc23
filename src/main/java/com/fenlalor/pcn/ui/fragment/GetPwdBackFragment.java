/*
 * Entry screen for recovering a password. It reads a type and a phone number from its arguments,
 * titles the top bar for payment or login recovery, and at once replaces the content of
 * R.id.rootView with GetPwdBackFragment_Step1. Type 0 needs a mobile number stored under "mobile"
 * in the "user_info" preferences. Without one, a dialog is shown that leads to
 * ModifyMobileActivity and pops this fragment.
 */
package com.fenlalor.pcn.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.ui.activity.ModifyMobileActivity;
import com.fenlalor.pcn.utils.IntentUtils;
import com.fenlalor.pcn.view.dialog.BaseDialog;
import com.fenlalor.pcn.view.dialog.CommonDialog;
import com.fenlalor.pcn.view.dialog.ViewHolder;

/**
 * 找回密码
 */
public class GetPwdBackFragment  extends BaseFragment {

    /**
     * Argument keys shared by getInstance and initData.
     */
    private static final String TYPE = "type";
    private static final String PHONE = "phone";

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    private int mType;//0-找回支付密码 其他—找回登录密码
    private String mPhone;



    /**
     * @param type  0-找回支付密码 其他—找回登录密码
     */
    public static GetPwdBackFragment getInstance(int type) {
         // The one-argument form passes an empty phone.
         return getInstance(type,"") ;

    }

    /**
     * @param type  0-找回支付密码 其他—找回登录密码
     * @param phone 手机号
     */
    public static GetPwdBackFragment getInstance(int type,String phone) {
        GetPwdBackFragment fragment = new GetPwdBackFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(PHONE,phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_get_pwd;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments mType stays 0, so the screen behaves as payment-password recovery.
        if (!ObjectUtils.isEmpty(bundle)){
            mType = bundle.getInt(TYPE);
            mPhone = bundle.getString(PHONE);
        }
    }

    @Override
    protected void initView(View view) {
        // Any non-zero type, not only 1, selects the login password title.
        mTopBar.setTitle(getString(mType!=0? R.string.str_retrieve_login_password : R.string.str_retrieve_payment_password));
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> {
                    FragmentUtils.pop(getFragmentManager());
                });
        if(mType==0){
            // Only whether a stored mobile exists is checked; Step1 receives the phone from the
            // arguments. For example, a stored "" shows the dialog even when mPhone is set.
            if (!ObjectUtils.isEmpty(SPUtils.getInstance("user_info").getString("mobile", ""))) {
                FragmentUtils.replace(getFragmentManager(),GetPwdBackFragment_Step1.getInstance(mType,mPhone),R.id.rootView, "GetPwdBackFragment_Step1");
            }else{
                showPhoneNonBindDialog();
            }
        }else{
            // Login recovery skips the mobile check and does not forward mPhone to Step1.
            FragmentUtils.replace(getFragmentManager(),GetPwdBackFragment_Step1.getInstance(mType),R.id.rootView, "GetPwdBackFragment_Step1");
        }

    }

    private void showPhoneNonBindDialog() {
        CommonDialog CommonDialog = new CommonDialog();
        CommonDialog.setLayoutId(R.layout.dialog_face_non_register);
        CommonDialog.setConvertListener((ViewHolder holder, BaseDialog baseDialog) -> {
                    holder.setText(R.id.contentTv, getString(R.string.str_unbind_mobile));
                    holder.setText(R.id.tv_ok, getString(R.string.str_ok));
                    // OK dismisses the dialog, opens ModifyMobileActivity (the dialog is only
                    // reached with type 0), and then pops this fragment.
                    holder.setOnClickListener(R.id.tv_ok, v -> {
                        baseDialog.dismiss();
                        if(mType==0){
                            IntentUtils.setIntent(getActivity(), ModifyMobileActivity.class);
                        }
                        FragmentUtils.pop(getFragmentManager());

                    });
                });
        CommonDialog.show(getFragmentManager());
    }

    /**
     * Model, presenter and view are all returned as null; no code in this class calls on them.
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

    @Override
    public void finishRefresh() {

    }
}
