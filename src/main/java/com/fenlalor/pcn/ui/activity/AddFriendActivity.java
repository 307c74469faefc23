/*
 * Shows a screen with a back button and a search entry. Tapping the entry opens
 * PBelieveNetSearchActivity, and back closes the screen. It sets a white status bar with dark
 * icons, and its model, view and presenter factories each return null.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;

public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.qmui_ll)
    QMUIRoundLinearLayout mQmuiLl;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;

    @Override
    public int getContentView() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        // Light mode makes the status-bar icons dark so they stay visible against the white bar.
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Both views share this one handler, and the view id picks the action. The listeners are
     * attached by AddFriendActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.qmui_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qmui_ll:
                startActivity(new Intent(this, PBelieveNetSearchActivity.class));
                break;
        }
    }
}
