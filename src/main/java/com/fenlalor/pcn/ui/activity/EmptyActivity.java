/*
 * Hosts SecurityCenterFragment. initView turns on light status-bar mode and adds the fragment into
 * frag_container of the activity_empty layout. actionStart launches this screen from a given
 * context, and no model, presenter or view is created.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.FragmentUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.fragment.SecurityCenterFragment;

public class EmptyActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        FragmentUtils.add(getSupportFragmentManager(), SecurityCenterFragment.getInstance(), R.id.frag_container);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_empty;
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

    /**
     * Starts the activity with no extras, since it reads none.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, EmptyActivity.class);
        context.startActivity(intent);
    }
}
