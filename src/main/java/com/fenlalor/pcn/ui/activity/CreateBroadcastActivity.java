/*
 * Shows a screen with a back button and a create button. The create button opens
 * NewCreateBroadcastActivity only when the user's stored grade is at least 2, and otherwise shows
 * a tip.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;

public class CreateBroadcastActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.qb_create_broad)
    QMUIRoundButton mQbCreateBroad;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_create_broadcast;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // White status bar with dark icons, so they stay visible on the light background.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @OnClick({R.id.iv_back, R.id.qb_create_broad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_create_broad:
                // The grade is read from the "user_info" preferences and defaults to 0, so a user
                // with no stored grade sees the tip. For example, grade 1 shows the toast and
                // grade 2 opens the creation screen.
                int gradeid = SPUtils.getInstance("user_info").getInt("gradeid", 0);
                if (gradeid < 2) {
                    ToastUtils.showShort(getResources().getString(R.string.str_create_broad_cast_tip));
                } else {
                    startActivity(new Intent(this, NewCreateBroadcastActivity.class));
                }
                break;
        }
    }
}
