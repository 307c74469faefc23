/*
 * Hosts a single fragment. initView sets a light status bar and adds the fragment from
 * MyDeskFragment.getInstance into frag_container, and the back icon finishes the activity. No
 * model, view or presenter is created.
 */
package com.fenlalor.pcn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.remodeling.MyDeskFragment;

/**
 * 全部桌面：首页“全部”进入，整页展示我的桌面（标签栏 + 五列网址）。
 */
public class MyDeskActivity extends BaseActivity {

    /**
     * Started from an Activity context, so the intent needs no new-task flag.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, MyDeskActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_desk;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The container R.id.frag_container must exist in activity_my_desk for the add to succeed.
        FragmentUtils.add(getSupportFragmentManager(), MyDeskFragment.getInstance(), R.id.frag_container);
    }

    @Override
    protected void initData() {

    }

    /**
     * ButterKnife binds the iv_back click to this method, which only closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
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
