/*
 * Shows a settings screen whose title bar back button closes it and whose logoff row opens a web
 * page. The page address is read from ConfigManager under the key "logoffurl" and passed through
 * Utils.getDynamicUrl before WebViewActivity starts.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.constraint.ConstraintLayout;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.utils.Utils;

public class MoreActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_logoff)
    ConstraintLayout llLogoff;

    @Override
    public void initView() {
        mTitleBar.setOnTitleBarClickListener((view, action, extra) -> {
            // 1: left (back) button
            if (action == 1) {
                finish();
            }
        });

        // The address is looked up on each click rather than once in initView, so every click uses
        // the config value current at that moment.
        llLogoff.setOnClickListener(v -> WebViewActivity.actionStart(this, Utils.getDynamicUrl(ConfigManager.getInstance().getStringValue("logoffurl"))));
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_more;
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
