/*
 * Shows the detail screen for a group-related system notification. Its fields receive views from
 * the layout that getContentView names, and clicks on the back icon and the apply-again button
 * both arrive at onViewClicked. It creates no model, view or presenter: each factory method
 * returns null.
 */
package com.fenlalor.pcn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;

public class SystemNotifyGroupDetailActivity extends BaseActivity {
  /**
   * Each annotated field is filled by the matching binding class, so it must stay non-private and
   * keep its type in step with the layout.
   */
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.qv_group_photo)
  QMUIRadiusImageView mQvGroupPhoto;
  @BindView(R.id.tv_group_name)
  TextView mTvGroupName;
  @BindView(R.id.tv_group_type)
  TextView mTvGroupType;
  @BindView(R.id.tv_group_people)
  TextView mTvGroupPeople;
  @BindView(R.id.ll_group_des_container)
  LinearLayout mLlGroupDesContainer;
  @BindView(R.id.tv_remove)
  TextView mTvRemove;
  @BindView(R.id.tv_remove_time)
  TextView mTvRemoveTime;
  @BindView(R.id.rl_group_remove_you_container)
  RelativeLayout mRlGroupRemoveYouContainer;
  @BindView(R.id.tv_processing_person_name)
  TextView mTvProcessingPersonName;
  @BindView(R.id.rl_processing_person_container)
  RelativeLayout mRlProcessingPersonContainer;
  @BindView(R.id.qb_apply_again)
  QMUIRoundButton mQbApplyAgain;
  @Override
  protected void initData() {

  }

  @Override
  public void initView() {

  }

  @Override
  public int getContentView() {
    return R.layout.activity_system_notify_group_detail;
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

  @OnClick({R.id.iv_back, R.id.qb_apply_again})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.qb_apply_again:
        break;
    }
  }
}
