/*
 * Hosts a single FaceRegisterFragment, created with a false argument, inside the frag_container of
 * activity_authentication_transfer, after giving the status bar a white background with dark
 * icons; the activity holds no data of its own.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.fragment.FaceRegisterFragment;

public class AuthenticationTransferActivity extends BaseActivity {


    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,android.R.color.white));
        BarUtils.setStatusBarLightMode(this,true);
        FragmentUtils.add(getSupportFragmentManager(), FaceRegisterFragment.getInstance(false), R.id.frag_container);
    }

    @Override
    public Model createModel() {
        // All three MVP factory methods return null, so this screen runs without a model,
        // presenter or view object.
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
    public int getContentView() {
        return R.layout.activity_authentication_transfer;
    }
}
