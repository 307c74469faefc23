/*
 * Connects AuthPayPwdActivity's title bar, password field and keyboard fields to views found by id
 * in the given root view, and nulls them on unbind. Each lookup throws if the id is absent or the
 * view has another type. Calling unbind twice also throws.
 */
package com.fenlalor.pcn.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.fenlalor.pcn.R;
import com.lorbeto.numberkeyboard.widget.Keyboard;
import com.lorbeto.numberkeyboard.widget.PayEditText;

public class AuthPayPwdActivity_ViewBinding<T extends AuthPayPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthPayPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mPayEditText = Utils.findRequiredViewAsType(source, R.id.payEditText, "field 'mPayEditText'", PayEditText.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'mKeyboard'", Keyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the null check above.
    this.target = null;

    target.mTitleBar = null;
    target.mPayEditText = null;
    target.mKeyboard = null;
  }
}
