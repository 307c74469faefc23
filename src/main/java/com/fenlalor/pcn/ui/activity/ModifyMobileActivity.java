/*
 * Hosts one fragment in a container layout, choosing it by whether a mobile number is stored in
 * the "user_info" preferences. A stored number adds the face-or-phone choice fragment; an empty
 * one adds the phone-binding fragment. The status bar is switched to light mode before either is
 * added.
 */
package com.fenlalor.pcn.ui.activity;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.fragment.BindPhoneFragment;
import com.fenlalor.pcn.ui.fragment.FaceOrPhoneChooseFragment;

public class ModifyMobileActivity extends BaseActivity {

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // With the empty-string default, a missing key and an empty stored value are treated alike
        // and both lead to the binding fragment.
        if (!ObjectUtils.isEmpty(SPUtils.getInstance("user_info").getString("mobile", ""))) {
            FragmentUtils.add(getSupportFragmentManager(), FaceOrPhoneChooseFragment.getInstance(0), R.id.frag_container);
        } else {
            FragmentUtils.add(getSupportFragmentManager(), BindPhoneFragment.getInstance(true, 0), R.id.frag_container);
        }
    }

    @Override
    protected void initData() {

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
