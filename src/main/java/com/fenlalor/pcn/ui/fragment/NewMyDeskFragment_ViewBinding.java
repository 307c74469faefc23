/*
 * Connects NewMyDeskFragment's fields to views in an inflated layout and releases them again. The
 * constructor looks up each required view by id, casts it and assigns it to the fragment. It also
 * routes clicks on the add image to the fragment's onClick through a debouncing listener. unbind
 * clears those fields and detaches the listener, and it throws on a second call because target is
 * already null.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.PageIndicatorView;

public class NewMyDeskFragment_ViewBinding<T extends NewMyDeskFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the add view so that unbind can remove its click listener even after the fragment's
   * ivAdd field has been cleared.
   */
  private View addClickView;

  @UiThread
  public NewMyDeskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivAdd field and the click handler, so a missing add view fails
    // here with a message that names both.
    view = Utils.findRequiredView(source, R.id.add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.add, "field 'ivAdd'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tabRecycle = Utils.findRequiredViewAsType(source, R.id.tabRecycle, "field 'tabRecycle'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAdd = null;
    target.tabRecycle = null;
    target.indicator = null;
    target.mRecyclerView = null;

    // The listener is removed before the reference is dropped, so a late click cannot reach a
    // fragment whose fields are already null.
    addClickView.setOnClickListener(null);
    addClickView = null;

    this.target = null;
  }
}
