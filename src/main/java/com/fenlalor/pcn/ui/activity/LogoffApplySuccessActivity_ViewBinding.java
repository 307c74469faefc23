/*
 * Binds the title bar, prompt and submit views of LogoffApplySuccessActivity when constructed, and
 * releases them on unbind. Each lookup demands the given id and view type. Clearing target first
 * makes any later unbind call throw rather than act on a released activity.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.fenlalor.pcn.R;

public class LogoffApplySuccessActivity_ViewBinding<T extends LogoffApplySuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogoffApplySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view type is checked here, so a layout that changes the widget class fails as soon as
    // the binding is built.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an activity that no
    // longer owns these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tvPrompt = null;
    target.tvSubmit = null;
  }
}
