/*
 * Binds CreateGroupActivity's back icon and two create-group buttons to its fields and sends taps
 * on all three to its single onViewClicked, which tells them apart by view id. Each view is also
 * kept in a private field so that unbind can detach its listener after the target's fields are
 * nulled. unbind must be called at most once; a second call throws because target is already null.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;

public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View qbCreateCommonGroupView;

  private View qbCreateDefaultGroupView;

  @UiThread
  public CreateGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not the
    // expected class; the quoted description is what that error message names.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced click has
    // been fully handled, so a double tap does not start BeginCreateGroupActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_create_common_group, "field 'mQbCreateComGroup' and method 'onViewClicked'");
    target.mQbCreateComGroup = Utils.castView(view, R.id.qb_create_common_group, "field 'mQbCreateComGroup'", QMUIRoundButton.class);
    qbCreateCommonGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_create_default_group, "field 'mQbCreateDefaultGroup' and method 'onViewClicked'");
    target.mQbCreateDefaultGroup = Utils.castView(view, R.id.qb_create_default_group, "field 'mQbCreateDefaultGroup'", QMUIRoundButton.class);
    qbCreateDefaultGroupView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mQbCreateComGroup = null;
    target.mQbCreateDefaultGroup = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    qbCreateCommonGroupView.setOnClickListener(null);
    qbCreateCommonGroupView = null;
    qbCreateDefaultGroupView.setOnClickListener(null);
    qbCreateDefaultGroupView = null;

    this.target = null;
  }
}
