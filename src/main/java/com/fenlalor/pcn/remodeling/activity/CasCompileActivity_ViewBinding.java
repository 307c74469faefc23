/*
 * Connects CasCompileActivity's top bar and item list fields to views in the given layout, and
 * sends clicks on the finish button to its onViewClicked method. The constructor looks up each
 * view by id. unbind undoes that work by clearing the target's fields and the button's listener,
 * and it may run only once per binding.
 */
package com.fenlalor.pcn.remodeling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class CasCompileActivity_ViewBinding<T extends CasCompileActivity> implements Unbinder {
  protected T target;

  private View view2131296904;

  @UiThread
  public CasCompileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the layout has no view with this id, so a missing finish button
    // fails when binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.finishBtn, "method 'onViewClicked'");
    view2131296904 = view;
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

    target.mTopBar = null;
    target.itemRecyclerView = null;

    view2131296904.setOnClickListener(null);
    view2131296904 = null;

    this.target = null;
  }
}
