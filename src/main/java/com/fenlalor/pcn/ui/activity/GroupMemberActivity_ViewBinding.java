/*
 * Binds nine views of the group member screen into fields of a GroupMemberActivity, and clears
 * them again. The constructor must run on the UI thread with the inflated root as source. It looks
 * up each view by id and casts it to the field's type, so a missing id or a wrong type fails here
 * rather than later when the field is used. unbind() nulls every field and the stored target, and
 * a second unbind() throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.fenlalor.pcn.R;

public class GroupMemberActivity_ViewBinding<T extends GroupMemberActivity> implements Unbinder {
  /**
   * The activity whose fields get assigned. It becomes null after unbind(), which is how a cleared
   * binding is detected.
   */
  protected T target;

  @UiThread
  public GroupMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent from source.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mQmuiRl = Utils.findRequiredViewAsType(source, R.id.qmui_ll, "field 'mQmuiRl'", QMUIRoundRelativeLayout.class);
    target.mRyGroupMember = Utils.findRequiredViewAsType(source, R.id.ry_group_member, "field 'mRyGroupMember'", RecyclerView.class);
    target.mRySearch = Utils.findRequiredViewAsType(source, R.id.ry_member_search_result, "field 'mRySearch'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mFrContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'mFrContainer'", FrameLayout.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Lets the bindings be cleared only once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mEdtSearch = null;
    target.mTvSearch = null;
    target.mQmuiRl = null;
    target.mRyGroupMember = null;
    target.mRySearch = null;
    target.mIndexBar = null;
    target.mFrContainer = null;
    target.mTvSideBarHint = null;

    this.target = null;
  }
}
