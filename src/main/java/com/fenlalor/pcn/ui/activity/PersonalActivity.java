/*
 * Hosts PersonalFragment in the frag_container layout under a light status bar; the screen has no
 * model, presenter or view of its own, and initData does nothing.
 */
package com.fenlalor.pcn.ui.activity;

import com.blankj.utilcode.util.FragmentUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.fragment.PersonalFragment;

/**
 * 个人资料
 */
public class PersonalActivity extends BaseActivity {
    @Override
    public int getContentView() {
        return R.layout.fragment_container;
    }

    /**
     * 以fragment方式加载个人资料页
     */
    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);//浅色状态栏
        // Skips adding when a fragment already sits in the container, as after the activity is
        // recreated and the fragment manager restores it, so two copies do not stack.
        if (getSupportFragmentManager().findFragmentById(R.id.frag_container) == null) {
            FragmentUtils.add(getSupportFragmentManager(),
                    PersonalFragment.getInstance(), R.id.frag_container);
        }
    }

    @Override
    protected void initData() {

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
