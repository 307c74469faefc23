/*
 * Hosts FeedbackFragment: initView sets a light status bar and adds the fragment into
 * frag_container of the shared fragment_container layout, with no model, presenter or view
 * created.
 */
package com.fenlalor.pcn.ui.activity;

import com.blankj.utilcode.util.FragmentUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.fragment.FeedbackFragment;

public class FeedBackActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Added without arguments; the activity reads no extras.
        FragmentUtils.add(getSupportFragmentManager(), FeedbackFragment.getInstance(), R.id.frag_container);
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
