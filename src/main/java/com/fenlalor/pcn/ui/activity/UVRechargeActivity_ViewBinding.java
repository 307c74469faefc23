/*
 * Connects the activity's bound fields and click handler to views in its layout. The constructor
 * looks up each required view by id and casts it into the target's field. For the six clickable
 * ids it also keeps the view and attaches a listener that forwards clicks to onViewClicked. unbind
 * reverses this: it nulls the target's fields, detaches and drops each kept view, then forgets the
 * target, so it can succeed only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;

public class UVRechargeActivity_ViewBinding<T extends UVRechargeActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  protected T target;

  /**
   * These six fields hold clickable views only so that unbind can remove their listeners later.
   */
  private View view2131297153;

  private View view2131297611;

  private View view2131297429;

  private View view2131297452;

  private View view2131297437;

  private View view2131297434;

  @UiThread
  public UVRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ly_alipay, "field 'ly_alipay' and method 'onViewClicked'");
    target.ly_alipay = Utils.castView(view, R.id.ly_alipay, "field 'ly_alipay'", LinearLayout.class);
    view2131297429 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in one step and are not kept here.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mRyAmount = Utils.findRequiredViewAsType(source, R.id.ry_amount, "field 'mRyAmount'", RecyclerView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvArrival = Utils.findRequiredViewAsType(source, R.id.tv_arrival, "field 'mTvArrival'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.iv_cnv_select = Utils.findRequiredViewAsType(source, R.id.iv_cnv_select, "field 'iv_cnv_select'", ImageView.class);
    target.iv_alipay_select = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'iv_alipay_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qb_instant_recharge, "field 'mQbInstantRecharge' and method 'onViewClicked'");
    target.mQbInstantRecharge = Utils.castView(view, R.id.qb_instant_recharge, "field 'mQbInstantRecharge'", QMUIRoundButton.class);
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows with a click handler but no field still keep a reference, so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ly_wechat_pay, "method 'onViewClicked'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_dcep_pay, "method 'onViewClicked'");
    view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cnv_pay, "method 'onViewClicked'");
    view2131297434 = view;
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
    // A second unbind on the same binding throws here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ly_alipay = null;
    target.mIvBack = null;
    target.mTvAccount = null;
    target.mRyAmount = null;
    target.mTvPay = null;
    target.mTvArrival = null;
    target.mTvPayment = null;
    target.mTvAmount = null;
    target.iv_cnv_select = null;
    target.iv_alipay_select = null;
    target.mQbInstantRecharge = null;

    // Each listener is cleared before its reference is dropped; the views are released and no
    // longer call into the activity.
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;

    this.target = null;
  }
}
