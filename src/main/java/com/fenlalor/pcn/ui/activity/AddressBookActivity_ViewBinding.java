/*
 * Binds AddressBookActivity's annotated fields to views in the source view and sends clicks on the
 * back and add-friend buttons to onViewClicked. The constructor keeps those two clickable views so
 * that unbind can remove their listeners. The RecyclerView, side-bar hint, IndexBar and empty view
 * are bound as fields only. unbind nulls every field and may run only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.fenlalor.pcn.R;

public class AddressBookActivity_ViewBinding<T extends AddressBookActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View ivAddFriendView;

  @UiThread
  public AddressBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap on back finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'mIvAddFriend' and method 'onViewClicked'");
    target.mIvAddFriend = Utils.castView(view, R.id.iv_add_friend, "field 'mIvAddFriend'", ImageView.class);
    ivAddFriendView = view;
    // The add-friend button goes to the same onViewClicked handler, which starts AddFriendActivity
    // for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step. It is used for views that have no
    // click handler and so are not kept for unbind.
    target.mRyFriend = Utils.findRequiredViewAsType(source, R.id.ry_friend, "field 'mRyFriend'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mIvAddFriend = null;
    target.mRyFriend = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
    target.mLlEmpty = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener objects.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddFriendView.setOnClickListener(null);
    ivAddFriendView = null;

    // Clearing target is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
