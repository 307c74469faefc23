/*
 * Binds the payment screen's views onto an AuthenticationPayFragment1 and routes clicks on five
 * views to one onClick method. The clicked view is passed along, so the fragment can branch on its
 * id. Three of the clicked views, the two payment-option rows and the confirm button, are also
 * fields; the two code text views are click targets only. Each clicked view is kept in a private
 * field so that unbind can detach its listener. The constructor fails if any required view is
 * missing, and unbind may run only once.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class AuthenticationPayFragment1_ViewBinding<T extends AuthenticationPayFragment1> implements Unbinder {
  protected T target;

  private View view2131297436;

  private View view2131297430;

  private View view2131296805;

  private View view2131298733;

  private View view2131298831;

  @UiThread
  public AuthenticationPayFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // rootView is bound without a type argument, so it is stored as a plain View with no cast.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    // For views that are both a field and a click target, lookup and cast are separate steps. The
    // uncast view is what gets stored and given the listener.
    view = Utils.findRequiredView(source, R.id.ly_cv_pay, "field 'ly_cv_pay' and method 'onClick'");
    target.ly_cv_pay = Utils.castView(view, R.id.ly_cv_pay, "field 'ly_cv_pay'", LinearLayout.class);
    view2131297436 = view;
    // All five listeners forward to onClick(p0), and the fragment chooses the action from p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_authentication_code, "field 'ly_authentication_code' and method 'onClick'");
    target.ly_authentication_code = Utils.castView(view, R.id.ly_authentication_code, "field 'ly_authentication_code'", LinearLayout.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields with no click handling are bound straight to their type in a single call.
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.determinePaymentBtn, "field 'determinePaymentBtn' and method 'onClick'");
    target.determinePaymentBtn = Utils.castView(view, R.id.determinePaymentBtn, "field 'determinePaymentBtn'", Button.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_cv_select = Utils.findRequiredViewAsType(source, R.id.iv_cv_select, "field 'iv_cv_select'", ImageView.class);
    target.iv_authentication_select = Utils.findRequiredViewAsType(source, R.id.iv_authentication_select, "field 'iv_authentication_select'", ImageView.class);
    target.ly_code_use_mode = Utils.findRequiredViewAsType(source, R.id.ly_code_use_mode, "field 'ly_code_use_mode'", LinearLayout.class);
    // No fragment field is written for this view. The binding holds it only to attach the listener
    // here and remove it in unbind.
    view = Utils.findRequiredView(source, R.id.tv_pcn_code, "method 'onClick'");
    view2131298733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ue_code, "method 'onClick'");
    view2131298831 = view;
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
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's references to views of the torn-down layout first.
    target.rootView = null;
    target.mTopBar = null;
    target.tv_balance = null;
    target.tv_pay_amount = null;
    target.ly_cv_pay = null;
    target.ly_authentication_code = null;
    target.tv_pay_title = null;
    target.determinePaymentBtn = null;
    target.iv_cv_select = null;
    target.iv_authentication_select = null;
    target.ly_code_use_mode = null;

    // Next, each stored view loses its listener. Each listener captured the fragment, so this
    // breaks the view-to-fragment link.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131298733.setOnClickListener(null);
    view2131298733 = null;
    view2131298831.setOnClickListener(null);
    view2131298831 = null;

    // With target cleared, any later call to unbind hits the guard above and throws.
    this.target = null;
  }
}
