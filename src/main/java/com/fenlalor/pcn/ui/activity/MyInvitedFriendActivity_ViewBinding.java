/*
 * Assigns the top bar and the two RecyclerViews of MyInvitedFriendActivity from the inflated
 * layout, each required and type-checked, and unbind clears them again.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlalor.pcn.R;

public class MyInvitedFriendActivity_ViewBinding<T extends MyInvitedFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyInvitedFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mRyFriendGrade = Utils.findRequiredViewAsType(source, R.id.ry_friend_grade, "field 'mRyFriendGrade'", RecyclerView.class);
    target.mRyInviteFriend = Utils.findRequiredViewAsType(source, R.id.ry_invite_friend, "field 'mRyInviteFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means any later unbind call fails the null check with
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mRyFriendGrade = null;
    target.mRyInviteFriend = null;
  }
}
