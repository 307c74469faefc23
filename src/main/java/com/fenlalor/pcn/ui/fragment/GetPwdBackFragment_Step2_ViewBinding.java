/*
 * Binds Step2's Next button, account label, code field and VerifyCode image from the inflated
 * view. Next and VerifyCode both call onClick with the tapped view, through debouncing listeners,
 * so onClick must tell them apart by view id. unbind clears every field and both listeners, and
 * may run only once.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.VerifyCode;

public class GetPwdBackFragment_Step2_ViewBinding<T extends GetPwdBackFragment_Step2> implements Unbinder {
  protected T target;

  /**
   * Keeps the Next button view so unbind can remove its listener.
   */
  private View view2131296472;

  /**
   * Keeps the VerifyCode view so unbind can remove its listener.
   */
  private View view2131298888;

  @UiThread
  public GetPwdBackFragment_Step2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same local variable is reused for both clickable views, and each view is saved to its
    // own field before its listener is set.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verificationCodeEt, "field 'verificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verificationCodeIv, "field 'verificationCodeIv' and method 'onClick'");
    target.verificationCodeIv = Utils.castView(view, R.id.verificationCodeIv, "field 'verificationCodeIv'", VerifyCode.class);
    view2131298888 = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvAccount = null;
    target.verificationCodeEt = null;
    target.verificationCodeIv = null;

    // Both stored views drop their listeners and references, so neither keeps a reference to the
    // fragment after unbind.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131298888.setOnClickListener(null);
    view2131298888 = null;
  }
}
