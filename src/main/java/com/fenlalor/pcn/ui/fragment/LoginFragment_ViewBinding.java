/*
 * Binds LoginFragment's view fields to views found under a given root view and routes clicks from
 * seven views to target.onViewClicked. The constructor looks up each view by id and casts it to
 * the field's type. A missing view or a wrong type fails there with a message naming the field.
 * Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind nulls every bound field and clears target, so a second call throws.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.CountDownTextView;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, and that null is what makes a
   * repeat unbind fail.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View view2131296936;

  private View view2131297421;

  private View view2131297557;

  private View view2131296918;

  private View view2131297150;

  private View view2131298508;

  private View view2131298613;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", AppCompatEditText.class);
    target.textInputAccount = Utils.findRequiredViewAsType(source, R.id.textInput_account, "field 'textInputAccount'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.textInput_password, "field 'textInputPassword'", TextInputLayout.class);
    // Unlike the fields above, the raw View is fetched first and cast separately, because it is
    // also needed for the listener and the stored field; the description string is used in the
    // error message.
    view = Utils.findRequiredView(source, R.id.gainVerifyCodeTv, "field 'gainVerifyCodeTv' and method 'onViewClicked'");
    target.gainVerifyCodeTv = Utils.castView(view, R.id.gainVerifyCodeTv, "field 'gainVerifyCodeTv'", CountDownTextView.class);
    view2131296936 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been processed, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the target has to tell the views apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordLoginTv, "field 'passwordLoginTv' and method 'onViewClicked'");
    target.passwordLoginTv = Utils.castView(view, R.id.passwordLoginTv, "field 'passwordLoginTv'", TextView.class);
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPasswordTv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forgetPasswordTv, "field 'forgetPasswordTv'", TextView.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    view2131298613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_antiFraud has no field on the target, only a click handler, so unbind clears its listener
    // but nulls no field for it.
    view = Utils.findRequiredView(source, R.id.tv_antiFraud, "method 'onViewClicked'");
    view2131298508 = view;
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
    // The local copy plus the null check make a second unbind throw instead of silently doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views of a hierarchy it no longer uses.
    target.mTopBar = null;
    target.logoIv = null;
    target.etAccount = null;
    target.textInputAccount = null;
    target.etPassword = null;
    target.textInputPassword = null;
    target.gainVerifyCodeTv = null;
    target.passwordLayout = null;
    target.loginBtn = null;
    target.passwordLoginTv = null;
    target.forgetPasswordTv = null;
    target.ivArrow = null;
    target.mTvGetCode = null;

    // Removing each listener drops the anonymous class that still refers to target.
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131298613.setOnClickListener(null);
    view2131298613 = null;
    view2131298508.setOnClickListener(null);
    view2131298508 = null;

    // Done last, after all references are cleared, so the check at the top catches any repeat
    // call.
    this.target = null;
  }
}
