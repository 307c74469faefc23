/*
 * Binds RecommendDeskFragment's tab layout, page indicator and RecyclerView to its fields. The
 * constructor finds each required view by id in the source view and casts it to the field's type.
 * unbind() nulls those fields and the target reference.
 */
package com.fenlalor.pcn.remodeling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.PageIndicatorView;

public class RecommendDeskFragment_ViewBinding<T extends RecommendDeskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendDeskFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.indicator = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
