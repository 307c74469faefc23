/*
 * Looks up the sign-in calendar screen's views in the inflated layout, stores them in the
 * activity's fields, and sends clicks on five views to the activity's single onClick method. The
 * constructor must finish before the activity touches any of these fields. unbind reverses all of
 * it by nulling the fields, detaching the listeners and clearing target. A second unbind finds
 * target null and throws, so it can succeed only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.fenlalor.pcn.R;

/**
 * Designed For
 * NewSigninCalendarActivity
 */
public class NewSigninCalendarActivity_ViewBinding<T extends NewSigninCalendarActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This field and the four like it below are kept only so unbind can detach the click listener
   * that each view holds.
   */
  private View switchTipsSignClickView;

  private View ivSignStatusClickView;

  private View ivBackClickView;

  private View tvChangeEnvClickView;

  private View ivGameClickView;

  @UiThread
  public NewSigninCalendarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails here
    // at binding time rather than as a later null dereference. The quoted text names the field in
    // that error.
    target.ly_new_signin = Utils.findRequiredView(source, R.id.ly_new_signin, "field 'ly_new_signin'");
    target.rv_week_sign = Utils.findRequiredViewAsType(source, R.id.rv_week_sign, "field 'rv_week_sign'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    // A view that is both a field and a click source is looked up once as a plain View and then
    // cast with castView, which reports the field name if the widget type does not match.
    view = Utils.findRequiredView(source, R.id.switch_tips_sign, "field 'switch_tips_sign' and method 'onClick'");
    target.switch_tips_sign = Utils.castView(view, R.id.switch_tips_sign, "field 'switch_tips_sign'", SwitchCompat.class);
    switchTipsSignClickView = view;
    // Every listener here forwards to the same target.onClick, so the activity must tell the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_continuity_sign = Utils.findRequiredViewAsType(source, R.id.tv_continuity_sign, "field 'tv_continuity_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_status, "field 'iv_sign_status' and method 'onClick'");
    target.iv_sign_status = Utils.castView(view, R.id.iv_sign_status, "field 'iv_sign_status'", ImageView.class);
    ivSignStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sign_day = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tv_sign_day'", TextView.class);
    target.ly_no_sign_in = Utils.findRequiredViewAsType(source, R.id.ly_no_sign_in, "field 'ly_no_sign_in'", LinearLayout.class);
    target.ly_signed_in = Utils.findRequiredViewAsType(source, R.id.ly_signed_in, "field 'ly_signed_in'", LinearLayout.class);
    target.tvGamePMoney = Utils.findRequiredViewAsType(source, R.id.tv_gamePMoney, "field 'tvGamePMoney'", TextView.class);
    // The back, environment-switch and game views have click handlers only; no field on the
    // activity receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_env, "method 'onClick'");
    tvChangeEnvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game, "method 'onClick'");
    ivGameClickView = view;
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
    // Guards against a second unbind, since the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ly_new_signin = null;
    target.rv_week_sign = null;
    target.calendarView = null;
    target.dateTv = null;
    target.switch_tips_sign = null;
    target.tv_continuity_sign = null;
    target.iv_sign_status = null;
    target.tv_sign_day = null;
    target.ly_no_sign_in = null;
    target.ly_signed_in = null;
    target.tvGamePMoney = null;

    // Removing each listener drops the anonymous object that captured target, so the view no
    // longer keeps the activity reachable.
    switchTipsSignClickView.setOnClickListener(null);
    switchTipsSignClickView = null;
    ivSignStatusClickView.setOnClickListener(null);
    ivSignStatusClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvChangeEnvClickView.setOnClickListener(null);
    tvChangeEnvClickView = null;
    ivGameClickView.setOnClickListener(null);
    ivGameClickView = null;

    // target is cleared last so that any later unbind call hits the guard above.
    this.target = null;
  }
}
