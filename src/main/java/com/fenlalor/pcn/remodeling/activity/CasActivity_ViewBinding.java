/*
 * Fills the CasActivity top bar and RecyclerView fields from the given source view when
 * constructed, and empties them again in unbind. A non-null target means the fields are still
 * bound; a second unbind throws IllegalStateException.
 */
package com.fenlalor.pcn.remodeling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the top bar and card list of CasActivity by id.
 */
public class CasActivity_ViewBinding<T extends CasActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CasActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, so binding
    // fails at once instead of leaving a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes a repeated unbind fail.
    this.target = null;

    target.mTopBar = null;
    target.recycleView = null;
  }
}
