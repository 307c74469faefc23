/*
 * Binds NewsClassificationActivity's two grids and its operation button, and sends clicks on the
 * operation button and the back button to the activity's onClick. unbind nulls the fields,
 * detaches both listeners and clears target. A second call throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huxq17.handygridview.HandyGridView;
import com.fenlalor.pcn.R;

/**
 * Designed For
 * NewsClassificationActivity
 */
public class NewsClassificationActivity_ViewBinding<T extends NewsClassificationActivity> implements Unbinder {
  protected T target;

  private View tvOperationClickView;

  private View ivBackClickView;

  @UiThread
  public NewsClassificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGridViewMyColumn = Utils.findRequiredViewAsType(source, R.id.grid_my_column, "field 'mGridViewMyColumn'", HandyGridView.class);
    target.mGridViewRecommend = Utils.findRequiredViewAsType(source, R.id.grid_recommend, "field 'mGridViewRecommend'", GridView.class);
    // tv_operation is both a field and a click source, so it is found once and cast, and the same
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tv_operation' and method 'onClick'");
    target.tv_operation = Utils.castView(view, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    tvOperationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets a click handler only; the activity's onClick finishes the screen for this
    // id.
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
    // Prevents a second unbind from touching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridViewMyColumn = null;
    target.mGridViewRecommend = null;
    target.tv_operation = null;

    // Detaching the listeners releases the anonymous objects that hold target.
    tvOperationClickView.setOnClickListener(null);
    tvOperationClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    // target is cleared last so that any later unbind call hits the guard above.
    this.target = null;
  }
}
