/*
 * Connects PayActivity's annotated fields and click handler to the views inside a given source
 * view. The constructor looks up each required view by ID, assigns it to the target's field, and
 * sends clicks on tv_pay and tv_return to target.onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and the listeners, and it can run only once for each
 * binding.
 */
package com.fenlalor.pcn.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.fenlalor.pcn.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the tv_pay click listener; view2131298770 does the same for
   * tv_return.
   */
  private View view2131298713;

  private View view2131298770;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name if the ID is missing from the source or
    // the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayValue = Utils.findRequiredViewAsType(source, R.id.tv_payValue, "field 'tvPayValue'", TextView.class);
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rvPayWay, "field 'rvPayWay'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_payResult, "field 'tvPayResult'", TextView.class);
    target.tvPayDes = Utils.findRequiredViewAsType(source, R.id.tv_payDes, "field 'tvPayDes'", TextView.class);
    target.llPayResult = Utils.findRequiredViewAsType(source, R.id.ll_payResult, "field 'llPayResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131298713 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before they
    // are passed to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onClick'");
    view2131298770 = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvTitle = null;
    target.tvPayValue = null;
    target.rvPayWay = null;
    target.rootView = null;
    target.ivResult = null;
    target.tvPayResult = null;
    target.tvPayDes = null;
    target.llPayResult = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131298713.setOnClickListener(null);
    view2131298713 = null;
    view2131298770.setOnClickListener(null);
    view2131298770 = null;

    this.target = null;
  }
}
