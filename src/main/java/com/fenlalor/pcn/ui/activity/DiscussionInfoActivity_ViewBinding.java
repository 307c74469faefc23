/*
 * Connects a DiscussionInfoActivity to the views in its inflated layout and later releases them.
 * The constructor looks up each view by resource id and assigns it to the matching field on the
 * target. For the five tappable views it also installs a debouncing click listener that forwards
 * to target.onViewClicked, so that one method must tell them apart by view id. The tappable views
 * are kept in private fields so unbind can detach their listeners. unbind may run only once, and
 * after it neither side references the other.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

/**
 * The type parameter lets a subclass of the activity reuse this binding. The target's fields are
 * assigned directly, so they must be visible from this package.
 */
public class DiscussionInfoActivity_ViewBinding<T extends DiscussionInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button only so unbind can remove its listener. Each of these view fields pairs
   * with one setOnClickListener call in the constructor.
   */
  private View view2131296434;

  private View view2131296609;

  private View view2131296627;

  private View view2131296635;

  private View view2131296711;

  @UiThread
  public DiscussionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the layout
    // lacks this id, so a missing view fails at bind time instead of as a later null dereference.
    // castView likewise fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296434 = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it. The debouncing wrapper drops a click that arrives before the previous one's dispatch has
    // been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are fetched and type-checked in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRyMember = Utils.findRequiredViewAsType(source, R.id.ry_disscuss_member, "field 'mRyMember'", RecyclerView.class);
    target.mTvDiscussionName = Utils.findRequiredViewAsType(source, R.id.tv_discussion_name, "field 'mTvDiscussionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discussion_name, "field 'mRlDiscussionName' and method 'onViewClicked'");
    target.mRlDiscussionName = Utils.castView(view, R.id.rl_discussion_name, "field 'mRlDiscussionName'", RelativeLayout.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTbOpenMemberInviter = Utils.findRequiredViewAsType(source, R.id.tb_open_member_inviter, "field 'mTbOpenMemberInviter'", ToggleButton.class);
    target.mTbTopChat = Utils.findRequiredViewAsType(source, R.id.tb_top_chat, "field 'mTbTopChat'", ToggleButton.class);
    target.mTbNewInfoNotice = Utils.findRequiredViewAsType(source, R.id.tb_new_info_notice, "field 'mTbNewInfoNotice'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_group_chat, "field 'mTvClearGroupChat' and method 'onViewClicked'");
    target.mTvClearGroupChat = Utils.castView(view, R.id.tv_clear_group_chat, "field 'mTvClearGroupChat'", TextView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_and_quit, "field 'mTvDeleteAndQuit' and method 'onViewClicked'");
    target.mTvDeleteAndQuit = Utils.castView(view, R.id.tv_delete_and_quit, "field 'mTvDeleteAndQuit'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see_more_member, "field 'mLlSeeMoreMember' and method 'onViewClicked'");
    target.mLlSeeMoreMember = Utils.castView(view, R.id.ll_see_more_member, "field 'mLlSeeMoreMember'", LinearLayout.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invite row is bound as a field only; no click is routed from it here.
    target.mRlInviteMember = Utils.findRequiredViewAsType(source, R.id.rl_invite_member, "field 'mRlInviteMember'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRyMember = null;
    target.mTvDiscussionName = null;
    target.mRlDiscussionName = null;
    target.mTbOpenMemberInviter = null;
    target.mTbTopChat = null;
    target.mTbNewInfoNotice = null;
    target.mTvClearGroupChat = null;
    target.mTvDeleteAndQuit = null;
    target.mLlSeeMoreMember = null;
    target.mRlInviteMember = null;

    // Removing each listener drops the reference it holds to target, so views that outlive the
    // activity do not keep it alive.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;

    this.target = null;
  }
}
