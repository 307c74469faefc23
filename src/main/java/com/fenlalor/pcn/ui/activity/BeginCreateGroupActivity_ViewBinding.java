/*
 * Connects BeginCreateGroupActivity's annotated fields to the views in its layout and routes
 * clicks on the back and confirm views to onViewClicked. The constructor looks up each view by id
 * and fails if it is missing or of the wrong type. It keeps the two clickable views so unbind can
 * detach their listeners, and unbind then clears every field and the target.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;

public class BeginCreateGroupActivity_ViewBinding<T extends BeginCreateGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131297153;

  /**
   * Holds the confirm button for the same purpose.
   */
  private View view2131297605;

  @UiThread
  public BeginCreateGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // A debouncing listener is used, so rapid repeated taps are collapsed before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mEdtGroupName = Utils.findRequiredViewAsType(source, R.id.edt_group_name, "field 'mEdtGroupName'", EditText.class);
    target.medtDes = Utils.findRequiredViewAsType(source, R.id.edt_group_desc, "field 'medtDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qb_confirm, "field 'mQbConfirm' and method 'onViewClicked'");
    target.mQbConfirm = Utils.castView(view, R.id.qb_confirm, "field 'mQbConfirm'", QMUIRoundButton.class);
    view2131297605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or any unbind after the target was cleared, throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTop = null;
    target.mEdtGroupName = null;
    target.medtDes = null;
    target.mQbConfirm = null;
    target.mTvCost = null;

    // Listeners are detached as well as the fields nulled, so the views no longer hold a reference
    // back to the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297605.setOnClickListener(null);
    view2131297605 = null;

    this.target = null;
  }
}
