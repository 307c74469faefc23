/*
 * Connects SplashActivity's four annotated fields to views found inside the given source view.
 * Clicks on the ad image and the countdown label are routed to onClick. Those two views are kept
 * in fields so unbind can remove their listeners; unbind then clears every target field and the
 * target.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View view2131297078;

  private View view2131298557;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, and castView
    // checks the view's type before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.image, "field 'mImageView'", ImageView.class);
    view2131297078 = view;
    // The debouncing listener swallows rapid repeat clicks before calling onClick, on top of the
    // ClickUtils check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    view2131298557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_logo = Utils.findRequiredViewAsType(source, R.id.bottom_logo, "field 'bottom_logo'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.tvCount = null;
    target.bottom_logo = null;
    target.container = null;

    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131298557.setOnClickListener(null);
    view2131298557 = null;

    this.target = null;
  }
}
