/*
 * Finds the broadcast RecyclerView by id in the fragment's root view and assigns it to
 * mRyBroadcast, failing with an error naming the field when the id is absent or is not a
 * RecyclerView. unbind nulls the field and throws if called a second time.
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
 * Binds the broadcast list of BroadcastListFragment by id.
 */
public class BroadcastListFragment_ViewBinding<T extends BroadcastListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BroadcastListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRyBroadcast = Utils.findRequiredViewAsType(source, R.id.ry_broadcast, "field 'mRyBroadcast'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyBroadcast = null;
  }
}
