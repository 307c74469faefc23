/*
 * Finds the group RecyclerView by id in the fragment's root view and assigns it to mRyGroup,
 * failing with an error naming the field when the id is absent or is not a RecyclerView. unbind
 * nulls the field and throws on a second call.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

/**
 * Binds the group list of GroupListFragment by id.
 */
public class GroupListFragment_ViewBinding<T extends GroupListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRyGroup = Utils.findRequiredViewAsType(source, R.id.ry_group, "field 'mRyGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyGroup = null;
  }
}
