/*
 * Binds OperationSuccessfullyFragment's top bar, image, two text views and confirm button from the
 * inflated layout by id. It wires the confirm button to onViewClicked through a debouncing
 * listener. unbind nulls each bound field, detaches that listener and marks the binding cleared,
 * so a second unbind throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class OperationSuccessfullyFragment_ViewBinding<T extends OperationSuccessfullyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the confirm button's listener after target.rogerBtn has been
   * nulled.
   */
  private View rogerBtnClickView;

  @UiThread
  public OperationSuccessfullyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.successfullyIv = Utils.findRequiredViewAsType(source, R.id.successfullyIv, "field 'successfullyIv'", ImageView.class);
    target.successfullyTv = Utils.findRequiredViewAsType(source, R.id.successfullyTv, "field 'successfullyTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detailTv, "field 'detailTv'", TextView.class);
    // The single lookup backs both the rogerBtn field and its click handler. If the view is
    // absent, the failure message names both.
    view = Utils.findRequiredView(source, R.id.rogerBtn, "field 'rogerBtn' and method 'onViewClicked'");
    target.rogerBtn = Utils.castView(view, R.id.rogerBtn, "field 'rogerBtn'", Button.class);
    rogerBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and calling it again is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.successfullyIv = null;
    target.successfullyTv = null;
    target.detailTv = null;
    target.rogerBtn = null;

    // Detaching the listener stops a queued click from calling onViewClicked on a fragment whose
    // views are gone.
    rogerBtnClickView.setOnClickListener(null);
    rogerBtnClickView = null;

    this.target = null;
  }
}
