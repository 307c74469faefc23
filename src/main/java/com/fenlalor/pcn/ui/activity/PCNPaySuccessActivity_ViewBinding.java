/*
 * Binds PCNPaySuccessActivity's annotated fields to views from a source view and routes clicks on
 * the return view to onViewClicked. The constructor looks up every view and assigns the fields.
 * unbind reverses this and can run only once; a second call throws.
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

public class PCNPaySuccessActivity_ViewBinding<T extends PCNPaySuccessActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Return view kept so unbind can remove its click listener.
   */
  private View view2131298485;

  @UiThread
  public PCNPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type.
    target.tvActivityPayToMerchantsTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_pay_to_merchants_title, "field 'tvActivityPayToMerchantsTitle'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_activity_pay_to_merchants, "field 'mTvSubject'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_activity_pay_to_merchants_money, "field 'mTvAmount'", TextView.class);
    target.llActivityPayToMerchantsTitle = Utils.findRequiredViewAsType(source, R.id.ll_activity_pay_to_merchants_title, "field 'llActivityPayToMerchantsTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_pay_to_merchants_return, "field 'mTvReturn' and method 'onViewClicked'");
    target.mTvReturn = Utils.castView(view, R.id.tv_activity_pay_to_merchants_return, "field 'mTvReturn'", TextView.class);
    view2131298485 = view;
    // The debouncing listener drops rapid repeated taps, so returnThirdApp is not started twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActivityPayToMerchantsTitle = null;
    target.mTvSubject = null;
    target.mTvAmount = null;
    target.llActivityPayToMerchantsTitle = null;
    target.mTvReturn = null;

    view2131298485.setOnClickListener(null);
    view2131298485 = null;

    this.target = null;
  }
}
