/*
 * Connects AuthLoginPwdActivity's three bound view fields to views found by id in the given root
 * view, and clears them again on unbind. The constructor throws if an id is missing or the view
 * has the wrong type. unbind may be called only once.
 */
package com.fenlalor.pcn.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.ClearEditText;

public class AuthLoginPwdActivity_ViewBinding<T extends AuthLoginPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthLoginPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.payEditText, "field 'mEditText'", ClearEditText.class);
    target.qmuiRoundButton = Utils.findRequiredViewAsType(source, R.id.qumi_btn_OK, "field 'qmuiRoundButton'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEditText = null;
    target.qmuiRoundButton = null;
  }
}
