/*
 * Finds MoreActivity's title bar and logoff row in the layout at construction and assigns them to
 * its fields, and unbind sets them back to null. Each lookup requires the id to exist with the
 * given type. A second unbind throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.fenlalor.pcn.R;

public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // The row is typed as ConstraintLayout, matching the activity field, so the layout must use
    // that container for this id.
    target.llLogoff = Utils.findRequiredViewAsType(source, R.id.ll_logoff, "field 'llLogoff'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.llLogoff = null;
  }
}
