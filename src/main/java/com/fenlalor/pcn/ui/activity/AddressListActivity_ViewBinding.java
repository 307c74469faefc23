/*
 * Binds AddressListActivity's annotated view fields to views found under the given root and routes
 * clicks on tv_invite_all to the activity's onClick. unbind reverses this by clearing the fields
 * and the listener.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view2131298631;

  @UiThread
  public AddressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_all, "field 'tv_invite_all' and method 'onClick'");
    target.tv_invite_all = Utils.castView(view, R.id.tv_invite_all, "field 'tv_invite_all'", TextView.class);
    view2131298631 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, which stops a
    // double tap from opening two invite dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mTvChoose = null;
    target.tv_invite_all = null;
    target.view_empty = null;
    target.tv_tip = null;

    // Removing the listener stops the view from holding a reference to the activity after unbind.
    view2131298631.setOnClickListener(null);
    view2131298631 = null;

    this.target = null;
  }
}
