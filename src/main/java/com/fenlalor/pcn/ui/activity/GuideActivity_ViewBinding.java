/*
 * Binds the pager, indicator and next arrow of GuideActivity, and routes arrow clicks to its
 * onClick. The arrow view is kept in ivNextView so unbind() can detach the listener before
 * dropping the references. A second unbind() throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.PageRectIndicatorView;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View ivNextView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageRectIndicatorView.class);
    // The arrow is looked up once and serves both as the ivNext field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    // ButterKnife's debouncing wrapper forwards to target.onClick, which switches on the view id.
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

    target.viewPager = null;
    target.indicator = null;
    target.ivNext = null;

    ivNextView.setOnClickListener(null);
    ivNextView = null;

    this.target = null;
  }
}
