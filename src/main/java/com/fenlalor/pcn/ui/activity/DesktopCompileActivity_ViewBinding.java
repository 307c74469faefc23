/*
 * Butter Knife binding for DesktopCompileActivity. The constructor finds six views in the source
 * view and stores them in the activity's fields. Four of them are wired through debouncing click
 * listeners to onViewClicked. unbind clears the activity fields and listeners and nulls the
 * target, so it can run only once; a second call throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class DesktopCompileActivity_ViewBinding<T extends DesktopCompileActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clickable views are kept separately so their listeners can still be removed
   * in unbind after the activity fields are nulled.
   */
  private View deleteTvView;

  private View modificationTvView;

  private View cancelTvView;

  private View finishBtnView;

  @UiThread
  public DesktopCompileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id. castView
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    deleteTvView = view;
    // DebouncingOnClickListener ignores clicks that follow a handled one too closely, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modificationTv, "field 'modificationTv' and method 'onViewClicked'");
    target.modificationTv = Utils.castView(view, R.id.modificationTv, "field 'modificationTv'", TextView.class);
    modificationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topbarLayout and itemRecyclerView have no click handler, so they are only looked up and
    // cast.
    target.topbarLayout = Utils.findRequiredViewAsType(source, R.id.topbarLayout, "field 'topbarLayout'", LinearLayout.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
    finishBtnView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteTv = null;
    target.modificationTv = null;
    target.cancelTv = null;
    target.topbarLayout = null;
    target.itemRecyclerView = null;
    target.finishBtn = null;

    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
    modificationTvView.setOnClickListener(null);
    modificationTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;

    this.target = null;
  }
}
