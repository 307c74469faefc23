/*
 * Binds Step1's account field, input layout and Next button from the inflated view, and sends Next
 * clicks to onClick through a debouncing listener. unbind may run only once; afterwards the
 * fragment's bound fields are null.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class GetPwdBackFragment_Step1_ViewBinding<T extends GetPwdBackFragment_Step1> implements Unbinder {
  protected T target;

  /**
   * Keeps the Next button view so unbind can remove its click listener.
   */
  private View view2131296472;

  @UiThread
  public GetPwdBackFragment_Step1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.tilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'tilAccount'", TextInputLayout.class);
    // Only the Next button gets a click listener here; the account field and its layout are bound
    // without one.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, which stops bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.tilAccount = null;
    target.btnNext = null;

    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
