/*
 * Screen with only a back button: it loads its layout and closes when back is tapped. It has no
 * model, view or presenter, so the base class skips the MVP wiring.
 */
package com.fenlalor.pcn.adunion;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;

/**
 * 小游戏入口（"我的"菜单 game、P客活动、签到页）。游戏引擎（cmgame SDK）不在本应用中，页面提示小游戏暂不可用。
 */
public class GameActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_game;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    public Model createModel() {
        // Returning null for all three works because the base attaches only when createPresenter
        // is not null.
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
}
