/*
 * Assigns the agreement screen's layout views to its fields and routes agree-button clicks to
 * onViewClicked. The constructor finds each required view by id with a type check, and unbind
 * clears the fields and the click listener again.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.BottomScrollView;
import com.tencent.smtt.sdk.WebView;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  private View tvAgreeView;

  @UiThread
  public UserAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BottomScrollView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    // One lookup serves both the mTvAgree field and the click binding, so the message names both.
    View view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onViewClicked'");
    target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    tvAgreeView = view;
    // Clicks pass through a debouncing listener, which drops rapid repeat taps. The activity's
    // setClickable state still decides whether a click arrives.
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
    // Calling unbind again after it has cleared target throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLlContainer = null;
    target.scrollView = null;
    target.mWebview = null;
    target.mTvAgree = null;

    // Removes the click listener so the view no longer refers back to the activity.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;

    this.target = null;
  }
}
