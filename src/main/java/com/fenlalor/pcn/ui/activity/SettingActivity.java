/*
 * Settings screen: it shows SettingFragment inside the shared fragment container layout with a
 * light status bar, reads no Intent data, and creates no MVP model, presenter or view.
 */
package com.fenlalor.pcn.ui.activity;

import com.blankj.utilcode.util.FragmentUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.fragment.SettingFragment;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Adds the instance from SettingFragment.getInstance into frag_container of the layout
        // returned by getContentView.
        FragmentUtils.add(getSupportFragmentManager(), SettingFragment.getInstance(), R.id.frag_container);
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_container;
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
