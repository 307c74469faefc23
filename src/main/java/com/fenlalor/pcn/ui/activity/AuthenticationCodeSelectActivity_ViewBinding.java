/*
 * Binds AuthenticationCodeSelectActivity's annotated views and the two option clicks, and releases
 * them again. The constructor looks up every required view in source and stores it on the target.
 * The two option TextViews are both fields and click sources, so each is found once, cast, and
 * also given a listener. unbind clears all five fields and both listeners and may be called only
 * once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlalor.pcn.R;

public class AuthenticationCodeSelectActivity_ViewBinding<T extends AuthenticationCodeSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's field so unbind can detach the listener even after that
   * field is cleared.
   */
  private View tvPcnAuthenticationCodeView;

  private View tvUeAuthenticationCodeView;

  @UiThread
  public AuthenticationCodeSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view;
    // One lookup serves both the field and the click, so the error text names both in case the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_pcn_authentication_code, "field 'tv_pcn_authentication_code' and method 'onClick'");
    target.tv_pcn_authentication_code = Utils.castView(view, R.id.tv_pcn_authentication_code, "field 'tv_pcn_authentication_code'", TextView.class);
    tvPcnAuthenticationCodeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot open two code
    // dialogs or start two status requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ue_authentication_code, "field 'tv_ue_authentication_code' and method 'onClick'");
    target.tv_ue_authentication_code = Utils.castView(view, R.id.tv_ue_authentication_code, "field 'tv_ue_authentication_code'", TextView.class);
    tvUeAuthenticationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title label is only a field with no click handler, so it is bound after the clickable views
    // with a plain typed lookup.
    target.tv_title_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_title_pay_type, "field 'tv_title_pay_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of clearing bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.mTopBar = null;
    target.tv_pcn_authentication_code = null;
    target.tv_ue_authentication_code = null;
    target.tv_title_pay_type = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvPcnAuthenticationCodeView.setOnClickListener(null);
    tvPcnAuthenticationCodeView = null;
    tvUeAuthenticationCodeView.setOnClickListener(null);
    tvUeAuthenticationCodeView = null;

    this.target = null;
  }
}
