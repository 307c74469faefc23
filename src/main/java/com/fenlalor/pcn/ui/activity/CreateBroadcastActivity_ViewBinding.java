/*
 * Binds CreateBroadcastActivity's back icon and create button to its fields and sends taps on both
 * to its onViewClicked. The constructor looks up each view in the source hierarchy, stores it on
 * the target and keeps its own reference for later cleanup. unbind reverses this by clearing the
 * target fields and the listeners, and it may be called only once.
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

public class CreateBroadcastActivity_ViewBinding<T extends CreateBroadcastActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  protected T target;

  private View ivBackView;

  private View qbCreateBroadView;

  @UiThread
  public CreateBroadcastActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is absent, or on the next line if it is not an ImageView; the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_create_broad, "field 'mQbCreateBroad' and method 'onViewClicked'");
    target.mQbCreateBroad = Utils.castView(view, R.id.qb_create_broad, "field 'mQbCreateBroad'", QMUIRoundButton.class);
    qbCreateBroadView = view;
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
    target.mQbCreateBroad = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    qbCreateBroadView.setOnClickListener(null);
    qbCreateBroadView = null;

    this.target = null;
  }
}
