/*
 * Finds the views of the group-notification detail screen in the layout passed as source and
 * assigns them to the activity's fields. It attaches click listeners only to the back icon and the
 * apply-again button, and both call onViewClicked(View). unbind nulls those fields, detaches the
 * two listeners, and fails if called again.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;

public class SystemNotifyGroupDetailActivity_ViewBinding<T extends SystemNotifyGroupDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * These two fields keep the only views that get listeners, so that unbind can detach them.
   */
  private View view2131297153;

  private View view2131297604;

  @UiThread
  public SystemNotifyGroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is fetched as a plain View to take the listener and then cast for the
    // ImageView field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // The clicked view is passed on, so onViewClicked can branch on its id; the debouncing wrapper
    // drops clicks that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call and are not kept in this class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mQvGroupPhoto = Utils.findRequiredViewAsType(source, R.id.qv_group_photo, "field 'mQvGroupPhoto'", QMUIRadiusImageView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'mTvGroupType'", TextView.class);
    target.mTvGroupPeople = Utils.findRequiredViewAsType(source, R.id.tv_group_people, "field 'mTvGroupPeople'", TextView.class);
    target.mLlGroupDesContainer = Utils.findRequiredViewAsType(source, R.id.ll_group_des_container, "field 'mLlGroupDesContainer'", LinearLayout.class);
    target.mTvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    target.mTvRemoveTime = Utils.findRequiredViewAsType(source, R.id.tv_remove_time, "field 'mTvRemoveTime'", TextView.class);
    target.mRlGroupRemoveYouContainer = Utils.findRequiredViewAsType(source, R.id.rl_group_remove_you_container, "field 'mRlGroupRemoveYouContainer'", RelativeLayout.class);
    target.mTvProcessingPersonName = Utils.findRequiredViewAsType(source, R.id.tv_processing_person_name, "field 'mTvProcessingPersonName'", TextView.class);
    target.mRlProcessingPersonContainer = Utils.findRequiredViewAsType(source, R.id.rl_processing_person_container, "field 'mRlProcessingPersonContainer'", RelativeLayout.class);
    // The apply-again button reports to the same handler as the back icon.
    view = Utils.findRequiredView(source, R.id.qb_apply_again, "field 'mQbApplyAgain' and method 'onViewClicked'");
    target.mQbApplyAgain = Utils.castView(view, R.id.qb_apply_again, "field 'mQbApplyAgain'", QMUIRoundButton.class);
    view2131297604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying target into a local lets a second unbind be caught here as an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's hold on its views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mQvGroupPhoto = null;
    target.mTvGroupName = null;
    target.mTvGroupType = null;
    target.mTvGroupPeople = null;
    target.mLlGroupDesContainer = null;
    target.mTvRemove = null;
    target.mTvRemoveTime = null;
    target.mRlGroupRemoveYouContainer = null;
    target.mTvProcessingPersonName = null;
    target.mRlProcessingPersonContainer = null;
    target.mQbApplyAgain = null;

    // Removing the listeners drops the views' references to the captured target.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297604.setOnClickListener(null);
    view2131297604 = null;

    // Cleared last, so a later unbind call fails the null check.
    this.target = null;
  }
}
