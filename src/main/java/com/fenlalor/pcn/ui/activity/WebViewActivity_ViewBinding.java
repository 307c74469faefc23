/*
 * Looks up WebViewActivity's web view, ad container, progress bar, title-bar views and right-side
 * container in the root view and assigns them to the activity's fields. Five icons (close, back,
 * more, common close and share) each get a debounced listener that forwards to the activity's
 * single onViewClicked, which must tell them apart by view id. The views holding those listeners
 * are kept here so unbind can detach the listeners after nulling the fields. unbind clears
 * everything and throws if called twice.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds WebViewActivity's views and routes taps on the five title bar icons to onViewClicked.
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds an icon view whose click listener must be removed in unbind.
   */
  private View ivBackView;

  private View ivCloseView;

  private View ivMoreView;

  private View ivCommonCloseView;

  private View ivAppointShareView;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable icon. The view is first found as a plain View and then cast, so a
    // wrong type fails with an error naming the field.
    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseWebProgressBar = Utils.findRequiredViewAsType(source, R.id.base_web_progress_bar, "field 'baseWebProgressBar'", ProgressBar.class);
    // rootView is bound as a plain View, without a type check.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_close, "field 'mIvCommonClose' and method 'onViewClicked'");
    target.mIvCommonClose = Utils.castView(view, R.id.iv_common_close, "field 'mIvCommonClose'", ImageView.class);
    ivCommonCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mTvStateBar = Utils.findRequiredViewAsType(source, R.id.tv_state_bar, "field 'mTvStateBar'", TextView.class);
    target.mRLTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRLTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_appoint_share, "field 'iv_appoint_share' and method 'onViewClicked'");
    target.iv_appoint_share = Utils.castView(view, R.id.iv_appoint_share, "field 'iv_appoint_share'", ImageView.class);
    ivAppointShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unlike the list-fragment bindings, target is cleared only at the very end, after the
    // listeners are removed. A repeated call still finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mAdContainer = null;
    target.mIvClose = null;
    target.baseWebProgressBar = null;
    target.rootView = null;
    target.mIvBack = null;
    target.mIvMore = null;
    target.mTvTitle = null;
    target.mIvCommonClose = null;
    target.mViewSplit = null;
    target.mTvStateBar = null;
    target.mRLTop = null;
    target.iv_appoint_share = null;
    target.mLlRight = null;

    // The listeners capture target, so they are removed along with the fields.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivCommonCloseView.setOnClickListener(null);
    ivCommonCloseView = null;
    ivAppointShareView.setOnClickListener(null);
    ivAppointShareView = null;

    // Cleared last, so the check at the top of unbind catches any second call.
    this.target = null;
  }
}
