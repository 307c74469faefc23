/*
 * Chooses the first step of password recovery from the launch intent. When the extra
 * isLoginForgetPwd is true, it shows GetPwdBackFragment with the given mobile value. Otherwise,
 * including when that extra is absent, it shows FaceOrPhoneChooseFragment. Either fragment goes
 * into frag_container.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;

import com.blankj.utilcode.util.FragmentUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.fragment.FaceOrPhoneChooseFragment;
import com.fenlalor.pcn.ui.fragment.GetPwdBackFragment;

public class ForgetLoginPwdActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent=getIntent();
        boolean isLoginForgetPwd=intent.getBooleanExtra("isLoginForgetPwd",false);
        // Read in both cases but used only when isLoginForgetPwd is true; a missing extra yields
        // null, which is passed on as is.
        String  mobile=intent.getStringExtra("mobile");
        if (isLoginForgetPwd){
            FragmentUtils.add(getSupportFragmentManager(), GetPwdBackFragment.getInstance(1,mobile), R.id.frag_container);
        }else {
            FragmentUtils.add(getSupportFragmentManager(), FaceOrPhoneChooseFragment.getInstance(1),R.id.frag_container);
        }

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_container;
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
}
