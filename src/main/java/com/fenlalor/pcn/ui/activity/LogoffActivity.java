/*
 * Shows the account-cancellation screen, where the logoff button is enabled only while the
 * checkbox is ticked and the title bar's back button closes the screen. The @BindView fields
 * receive their views from the matching binding class. No data is loaded in initData, and the
 * model, presenter and view factories all return null.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;

/**
 * 注销
 */
public class LogoffActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkbox;
    @BindView(R.id.logoff)
    TextView logoff;

    @Override
    public void initView() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // 1: left (back) button
                if (action == 1) {
                    finish();
                }
            }
        });
        // The listener fires only when the checked state changes, so the button's state before the
        // first tick comes from the layout.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> logoff.setEnabled(isChecked));
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_logoff;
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
