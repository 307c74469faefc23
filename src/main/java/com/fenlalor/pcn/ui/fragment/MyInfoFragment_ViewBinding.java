/*
 * Binds views from the fragment layout to its annotated fields and routes clicks on the
 * customer-service and hint-close icons to onViewClicked, as ButterKnife binding code. The
 * constructor looks up each view in source by id and throws if one is missing or of the wrong
 * type. unbind clears the same fields and listeners and may run only once.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInfoFragment_ViewBinding<T extends MyInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners set on these two views.
   */
  private View customerServiceIvView;

  private View hintCancelIvView;

  @UiThread
  public MyInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myCardRecycler = Utils.findRequiredViewAsType(source, R.id.myCardRecycler, "field 'myCardRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.customerServiceIv, "field 'customerServiceIv' and method 'onViewClicked'");
    target.customerServiceIv = Utils.castView(view, R.id.customerServiceIv, "field 'customerServiceIv'", ImageView.class);
    customerServiceIvView = view;
    // DebouncingOnClickListener drops taps that follow a previous one too closely, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hintContentTv = Utils.findRequiredViewAsType(source, R.id.hintContentTv, "field 'hintContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hintCancelIv, "field 'hintCancelIv' and method 'onViewClicked'");
    target.hintCancelIv = Utils.castView(view, R.id.hintCancelIv, "field 'hintCancelIv'", ImageView.class);
    hintCancelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hintLayout, "field 'hintLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myCardRecycler = null;
    target.customerServiceIv = null;
    target.hintContentTv = null;
    target.hintCancelIv = null;
    target.hintLayout = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from holding the fragment through these anonymous
    // listeners.
    customerServiceIvView.setOnClickListener(null);
    customerServiceIvView = null;
    hintCancelIvView.setOnClickListener(null);
    hintCancelIvView = null;

    this.target = null;
  }
}
