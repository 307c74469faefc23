/*
 * Binds only the top bar of GetPwdBackFragment, and the lookup throws if the layout lacks it.
 * unbind sets that field and target to null, so a second unbind throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class GetPwdBackFragment_ViewBinding<T extends GetPwdBackFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GetPwdBackFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;

    this.target = null;
  }
}
