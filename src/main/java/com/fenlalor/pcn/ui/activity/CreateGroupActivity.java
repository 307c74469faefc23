/*
 * Shows the group-creation screen with a back icon and two buttons, all handled by onViewClicked.
 * Both buttons start BeginCreateGroupActivity and differ only in the "intent_type" extra they
 * pass. The default-group button is also gated by the grade stored in the "user_info" preferences.
 * The activity builds no model, presenter or view layer, so all three factory methods return null.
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

/**
 * @description: 创建群组界面
 */
public class CreateGroupActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.qb_create_common_group)
    QMUIRoundButton mQbCreateComGroup;
    @BindView(R.id.qb_create_default_group)
    QMUIRoundButton mQbCreateDefaultGroup;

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

    @Override
    public int getContentView() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // A white status bar needs light mode so that the status icons are drawn dark and stay
        // visible against it.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }


    @OnClick({R.id.iv_back, R.id.qb_create_common_group, R.id.qb_create_default_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_create_common_group:
                Intent intent = new Intent(CreateGroupActivity.this, BeginCreateGroupActivity.class);
                // This extra is the only thing that separates the common-group path from the
                // default-group path below.
                intent.putExtra("intent_type", "intent_create_common_group");
                startActivity(intent);

                break;
            case R.id.qb_create_default_group:
                // A missing "gradeid" reads as 0, so grades 0 to 2 only get the tip toast; for
                // example grade 2 is refused and grade 3 opens the creation screen.
                if (SPUtils.getInstance("user_info").getInt("gradeid", 0) < 3) {
                    ToastUtils.showShort(getResources().getString(R.string.str_creat_default_group_tip));
                } else {
                    Intent intentDefault = new Intent(CreateGroupActivity.this, BeginCreateGroupActivity.class);
                    intentDefault.putExtra("intent_type", "intent_create_default_group");
                    startActivity(intentDefault);
                }
                break;
        }
    }
}
