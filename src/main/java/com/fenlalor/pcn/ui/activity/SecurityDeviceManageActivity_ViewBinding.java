/*
 * Looks up the title bar and the recycler view in the given root view and assigns them to the
 * activity's fields; unbind sets both fields back to null. findRequiredViewAsType fails with an
 * error naming the field when an id is missing or the view has another type, so the layout must
 * contain both ids with these types.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.fenlalor.pcn.R;

/**
 * Binds the title bar and device list of SecurityDeviceManageActivity by id.
 */
public class SecurityDeviceManageActivity_ViewBinding<T extends SecurityDeviceManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SecurityDeviceManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
