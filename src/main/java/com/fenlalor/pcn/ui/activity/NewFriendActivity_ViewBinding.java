/*
 * Binds a NewFriendActivity's back icon, title, group-edit text and friend list to its fields, and
 * sends clicks on the back icon and the group-edit text to target.onViewClicked. The constructor
 * finds each required view in source, casts it and stores it on target. It also keeps the two
 * clickable views in its own fields so that unbind can detach their listeners. unbind clears every
 * bound field and the target, so a second call throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class NewFriendActivity_ViewBinding<T extends NewFriendActivity> implements Unbinder {
  protected T target;

  private View view2131297153;

  private View view2131298587;

  @UiThread
  public NewFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // finished being posted, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_group, "field 'mTvEditGroup' and method 'onViewClicked'");
    target.mTvEditGroup = Utils.castView(view, R.id.tv_edit_group, "field 'mTvEditGroup'", TextView.class);
    view2131298587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRyNewFriend = Utils.findRequiredViewAsType(source, R.id.ry_new_friend, "field 'mRyNewFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvEditGroup = null;
    target.mRyNewFriend = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener captures target and would keep the activity reachable from the view.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298587.setOnClickListener(null);
    view2131298587 = null;

    this.target = null;
  }
}
