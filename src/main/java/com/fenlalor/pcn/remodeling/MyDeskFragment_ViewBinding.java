/*
 * Binds a MyDeskFragment's views and its add-button click to the fragment, and undoes that binding
 * on request. The constructor looks up three required views in the source view by id, casts them
 * and stores them in the target's fields. It also routes clicks on the add view through a
 * debouncing listener to target.onClick(). unbind() nulls those fields, detaches the listener and
 * drops the target.
 */
package com.fenlalor.pcn.remodeling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.PageIndicatorView;

public class MyDeskFragment_ViewBinding<T extends MyDeskFragment> implements Unbinder {
  protected T target;

  private View addView;

  @UiThread
  public MyDeskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabRecycle = Utils.findRequiredViewAsType(source, R.id.tabRecycle, "field 'tabRecycle'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    addView = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabRecycle = null;
    target.indicator = null;
    target.mRecyclerView = null;

    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
