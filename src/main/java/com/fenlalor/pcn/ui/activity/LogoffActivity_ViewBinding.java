/*
 * Fills LogoffActivity's three view fields from the inflated layout and later clears them. The
 * constructor looks each view up by id and type and fails if one is missing. unbind nulls the
 * fields and can run only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.fenlalor.pcn.R;

public class LogoffActivity_ViewBinding<T extends LogoffActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogoffActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    target.logoff = Utils.findRequiredViewAsType(source, R.id.logoff, "field 'logoff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.checkbox = null;
    target.logoff = null;
  }
}
