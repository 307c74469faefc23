/*
 * Finds the views of a friend-notification detail screen in the layout passed as source and stores
 * each one in a field of the target activity. Clicks on seven of those views go to the activity's
 * single onViewClicked(View), which tells them apart by the clicked view: back, more, refuse,
 * agree, and the common, voice and video chat entries. The constructor needs the layout to be
 * already inflated. unbind reverses every step and may be called only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;

public class SystemNotifyFriendDetailActivity_ViewBinding<T extends SystemNotifyFriendDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in here; it stays set until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  protected T target;

  /**
   * Only views that get a click listener are also kept in fields of this class, so that unbind can
   * detach their listeners; views bound for display alone are held only by the target.
   */
  private View view2131297153;

  private View view2131297210;

  private View view2131297614;

  private View view2131297603;

  private View view2131297343;

  private View view2131297403;

  private View view2131297402;

  @UiThread
  public SystemNotifyFriendDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Click-bound views are looked up as a plain View first, because the listener is set on that
    // View, and then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // The listener captures the final target and passes on the clicked view. That view is how
    // onViewClicked tells the seven sources apart. ButterKnife's debouncing listener drops clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For views with no handler, findRequiredViewAsType does the lookup and the cast in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQvPhoto = Utils.findRequiredViewAsType(source, R.id.qv_photo, "field 'mQvPhoto'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvNodecode = Utils.findRequiredViewAsType(source, R.id.tv_nodecode, "field 'mTvNodecode'", TextView.class);
    target.mLlAdditionalMessageContainer = Utils.findRequiredViewAsType(source, R.id.ll_additional_message_container, "field 'mLlAdditionalMessageContainer'", LinearLayout.class);
    target.mTvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'mTvQuit'", TextView.class);
    target.mTvQuitGroupName = Utils.findRequiredViewAsType(source, R.id.tv_quit_group_name, "field 'mTvQuitGroupName'", TextView.class);
    target.mTvQuitTime = Utils.findRequiredViewAsType(source, R.id.tv_quit_time, "field 'mTvQuitTime'", TextView.class);
    target.mRlGroupQuitContainer = Utils.findRequiredViewAsType(source, R.id.rl_group_quit_container, "field 'mRlGroupQuitContainer'", RelativeLayout.class);
    target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mTvJoin'", TextView.class);
    target.mTvJoinGroupName = Utils.findRequiredViewAsType(source, R.id.tv_join_group_name, "field 'mTvJoinGroupName'", TextView.class);
    target.mRlGroupJoinContainer = Utils.findRequiredViewAsType(source, R.id.rl_group_join_container, "field 'mRlGroupJoinContainer'", RelativeLayout.class);
    // The refuse and agree buttons report to the same handler as the other clickable views, so the
    // handler must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.qb_refuse, "field 'mQbRefuse' and method 'onViewClicked'");
    target.mQbRefuse = Utils.castView(view, R.id.qb_refuse, "field 'mQbRefuse'", QMUIRoundButton.class);
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_agree, "field 'mQbAgree' and method 'onViewClicked'");
    target.mQbAgree = Utils.castView(view, R.id.qb_agree, "field 'mQbAgree'", QMUIRoundButton.class);
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOperatingContainer = Utils.findRequiredViewAsType(source, R.id.ll_operating_container, "field 'mLlOperatingContainer'", LinearLayout.class);
    // Each of the three chat entries gets its own listener, all leading to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_common_chat, "field 'mLlCommonChat' and method 'onViewClicked'");
    target.mLlCommonChat = Utils.castView(view, R.id.ll_common_chat, "field 'mLlCommonChat'", LinearLayout.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_chat, "field 'mLlVoiceChat' and method 'onViewClicked'");
    target.mLlVoiceChat = Utils.castView(view, R.id.ll_voice_chat, "field 'mLlVoiceChat'", LinearLayout.class);
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_chat, "field 'mLlVideoChat' and method 'onViewClicked'");
    target.mLlVideoChat = Utils.castView(view, R.id.ll_video_chat, "field 'mLlVideoChat'", LinearLayout.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chat container is bound for display only, so no listener field keeps it.
    target.mLlChatContainer = Utils.findRequiredViewAsType(source, R.id.ll_chat_container, "field 'mLlChatContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views; any later use of these
    // fields by the activity gets null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mQvPhoto = null;
    target.mTvName = null;
    target.mTvGrade = null;
    target.mTvNickname = null;
    target.mTvNodecode = null;
    target.mLlAdditionalMessageContainer = null;
    target.mTvQuit = null;
    target.mTvQuitGroupName = null;
    target.mTvQuitTime = null;
    target.mRlGroupQuitContainer = null;
    target.mTvJoin = null;
    target.mTvJoinGroupName = null;
    target.mRlGroupJoinContainer = null;
    target.mQbRefuse = null;
    target.mQbAgree = null;
    target.mLlOperatingContainer = null;
    target.mLlCommonChat = null;
    target.mLlVoiceChat = null;
    target.mLlVideoChat = null;
    target.mLlChatContainer = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target. Each listener field is nulled right after.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;

    // Clearing target last is what makes a repeated unbind fail at the null check above.
    this.target = null;
  }
}
