/*
 * Binds NoticeListActivity's RecyclerView to its field and sends back-button clicks to onClick.
 * unbind nulls the field, detaches the listener and clears target, and it throws if called a
 * second time.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

/**
 * Designed For
 * NoticeListActivity
 */
public class NoticeListActivity_ViewBinding<T extends NoticeListActivity> implements Unbinder {
  protected T target;

  private View ivBackClickView;

  @UiThread
  public NoticeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.newsRecycle = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'newsRecycle'", RecyclerView.class);
    // The back view has no field on the activity. It is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsRecycle = null;

    // Removing the listener releases the anonymous object that captured target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    this.target = null;
  }
}
