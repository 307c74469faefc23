/*
 * Binds the views of a ValidationEmailNotLoginFragment layout to the fragment's fields and routes
 * clicks on the next button to the fragment's onClick. The constructor looks up every view in the
 * given source view and must run on the UI thread. unbind reverses the binding by nulling the
 * fields and detaching the listener, and it can succeed only once per binding.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.VerifyCode;

public class ValidationEmailNotLoginFragment_ViewBinding<T extends ValidationEmailNotLoginFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the next button so that unbind can remove the click listener the constructor set on it.
   */
  private View view2131296472;

  @UiThread
  public ValidationEmailNotLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verificationCodeEt, "field 'verificationCodeEt'", EditText.class);
    target.verificationCodeIv = Utils.findRequiredViewAsType(source, R.id.verificationCodeIv, "field 'verificationCodeIv'", VerifyCode.class);
    // The button is first found as a plain View because the same view is both stored in btnNext
    // and given a click listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296472 = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'editAccount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.verificationCodeEt = null;
    target.verificationCodeIv = null;
    target.btnNext = null;
    target.editAccount = null;

    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
