/*
 * Binds LoginAnomalyActivity's six view fields to views found by id in the given root view. It
 * also routes clicks on the countdown and get-code views to the activity's onClick. References to
 * those two clickable views are kept so unbind can remove their listeners as well as clear the
 * fields. Each lookup throws if an id is missing or the view has the wrong type.
 */
package com.fenlalor.pcn.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.CountDownTextView;
import com.lorbeto.numberkeyboard.widget.Keyboard;
import com.lorbeto.numberkeyboard.widget.PayEditText;

public class LoginAnomalyActivity_ViewBinding<T extends LoginAnomalyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View countDownView;

  private View getCodeView;

  @UiThread
  public LoginAnomalyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvExceptionExplain = Utils.findRequiredViewAsType(source, R.id.tv_exceptionExplain, "field 'tvExceptionExplain'", TextView.class);
    target.mPayEditText = Utils.findRequiredViewAsType(source, R.id.payEditText, "field 'mPayEditText'", PayEditText.class);
    // findRequiredView followed by castView yields one view that serves both the field and the
    // click listener; the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onClick'");
    target.tvCountDown = Utils.castView(view, R.id.tv_countDown, "field 'tvCountDown'", CountDownTextView.class);
    countDownView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, then passes the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'mKeyboard'", Keyboard.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvExceptionExplain = null;
    target.mPayEditText = null;
    target.tvCountDown = null;
    target.mKeyboard = null;
    target.mTvGetCode = null;

    // The listeners are removed so these views no longer hold anonymous listeners that refer to
    // the target.
    countDownView.setOnClickListener(null);
    countDownView = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
