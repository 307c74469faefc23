/*
 * Connects GroupInfoActivity's view fields to the views of its inflated layout and sends taps on
 * seven of them to the activity's single onViewClicked. The constructor finds each required view
 * under source by resource id, casts it to the field's declared type and assigns it to target. For
 * the clickable views it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener. unbind undoes all of this: it nulls the target fields, detaches the
 * kept listeners and clears target, so a second call throws IllegalStateException. The constructor
 * must run on the UI thread after the layout exists, and unbind may run at most once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;

/**
 * The type parameter lets a subclass of GroupInfoActivity reuse this binding, since every access
 * goes through target's fields.
 */
public class GroupInfoActivity_ViewBinding<T extends GroupInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Keeps the back button so unbind can remove its click listener; the six fields below do the
   * same for the other clickable views.
   */
  private View view2131297153;

  private View view2131297639;

  private View view2131297397;

  private View view2131298546;

  private View view2131298758;

  private View view2131298587;

  private View view2131298645;

  @UiThread
  public GroupInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, then both cast into the field and
    // given the listener.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this handler, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qv_group_photo, "field 'mQvGroupPhoto' and method 'onViewClicked'");
    target.mQvGroupPhoto = Utils.castView(view, R.id.qv_group_photo, "field 'mQvGroupPhoto'", QMUIRadiusImageView.class);
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step and are not kept in the binding.
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'mTvGroupType'", TextView.class);
    target.mTvGroupPeople = Utils.findRequiredViewAsType(source, R.id.tv_group_people, "field 'mTvGroupPeople'", TextView.class);
    target.mTvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'mTvGroupDesc'", TextView.class);
    target.mRyMember = Utils.findRequiredViewAsType(source, R.id.ry_member, "field 'mRyMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_more_member, "field 'mLlSeeMoreMember' and method 'onViewClicked'");
    target.mLlSeeMoreMember = Utils.castView(view, R.id.ll_see_more_member, "field 'mLlSeeMoreMember'", LinearLayout.class);
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTbTopChat = Utils.findRequiredViewAsType(source, R.id.tb_top_chat, "field 'mTbTopChat'", ToggleButton.class);
    target.mTbNewInfoNotice = Utils.findRequiredViewAsType(source, R.id.tb_new_info_notice, "field 'mTbNewInfoNotice'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_group_chat, "field 'mTvClearGroupChat' and method 'onViewClicked'");
    target.mTvClearGroupChat = Utils.castView(view, R.id.tv_clear_group_chat, "field 'mTvClearGroupChat'", TextView.class);
    view2131298546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit_or_dismiss_group, "field 'mTvQuitOrDismissGroup' and method 'onViewClicked'");
    target.mTvQuitOrDismissGroup = Utils.castView(view, R.id.tv_quit_or_dismiss_group, "field 'mTvQuitOrDismissGroup'", TextView.class);
    view2131298758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_group, "field 'mTvEditGroup' and method 'onViewClicked'");
    target.mTvEditGroup = Utils.castView(view, R.id.tv_edit_group, "field 'mTvEditGroup'", TextView.class);
    view2131298587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_group, "field 'mTvJoinGroup' and method 'onViewClicked'");
    target.mTvJoinGroup = Utils.castView(view, R.id.tv_join_group, "field 'mTvJoinGroup'", TextView.class);
    view2131298645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlGroupMember = Utils.findRequiredViewAsType(source, R.id.ll_group_member, "field 'mLlGroupMember'", LinearLayout.class);
    target.mLlGroupSetting = Utils.findRequiredViewAsType(source, R.id.ll_group_setting, "field 'mLlGroupSetting'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to the view tree.
    target.mIvBack = null;
    target.mQvGroupPhoto = null;
    target.mTvGroupName = null;
    target.mTvGroupType = null;
    target.mTvGroupPeople = null;
    target.mTvGroupDesc = null;
    target.mRyMember = null;
    target.mLlSeeMoreMember = null;
    target.mTbTopChat = null;
    target.mTbNewInfoNotice = null;
    target.mTvClearGroupChat = null;
    target.mTvQuitOrDismissGroup = null;
    target.mTvEditGroup = null;
    target.mTvJoinGroup = null;
    target.mLlGroupMember = null;
    target.mLlGroupSetting = null;
    target.mTvTitle = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131298546.setOnClickListener(null);
    view2131298546 = null;
    view2131298758.setOnClickListener(null);
    view2131298758 = null;
    view2131298587.setOnClickListener(null);
    view2131298587 = null;
    view2131298645.setOnClickListener(null);
    view2131298645 = null;

    // Cleared last so the null check above rejects any later unbind.
    this.target = null;
  }
}
