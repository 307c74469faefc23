/*
 * Connects PersonalDetailsActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * target. Seven clickable views also get a debouncing listener that forwards to
 * target.onViewClicked, while the four text views are bound without listeners. unbind reverses
 * this work, and the numbered view fields keep the clickable views so their listeners can be
 * removed.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;

public class PersonalDetailsActivity_ViewBinding<T extends PersonalDetailsActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Each numbered field holds one clickable view so unbind can detach its listener later.
   */
  private View view2131297153;

  private View view2131297210;

  private View view2131297643;

  private View view2131297343;

  private View view2131297403;

  private View view2131297402;

  private View view2131297619;

  @UiThread
  public PersonalDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the shared
    // onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qv_photo, "field 'mQvPhoto' and method 'onViewClicked'");
    target.mQvPhoto = Utils.castView(view, R.id.qv_photo, "field 'mQvPhoto'", QMUIRadiusImageView.class);
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views need no click handling, so lookup and cast happen in one call and no view is kept
    // for unbind.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvNodecode = Utils.findRequiredViewAsType(source, R.id.tv_nodecode, "field 'mTvNodecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_chat, "field 'mLlCommonChat' and method 'onViewClicked'");
    target.mLlCommonChat = Utils.castView(view, R.id.ll_common_chat, "field 'mLlCommonChat'", LinearLayout.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_chat, "field 'mLlVoiceChat' and method 'onViewClicked'");
    target.mLlVoiceChat = Utils.castView(view, R.id.ll_voice_chat, "field 'mLlVoiceChat'", LinearLayout.class);
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_chat, "field 'mLlVideoChat' and method 'onViewClicked'");
    target.mLlVideoChat = Utils.castView(view, R.id.ll_video_chat, "field 'mLlVideoChat'", LinearLayout.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ql_friend, "field 'mQrAddFriend' and method 'onViewClicked'");
    target.mQrAddFriend = Utils.castView(view, R.id.ql_friend, "field 'mQrAddFriend'", QMUIRoundLinearLayout.class);
    view2131297619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all eleven bound fields so the activity no longer holds its views.
    target.mIvBack = null;
    target.mIvMore = null;
    target.mQvPhoto = null;
    target.mTvName = null;
    target.mTvGrade = null;
    target.mTvNickname = null;
    target.mTvNodecode = null;
    target.mLlCommonChat = null;
    target.mLlVoiceChat = null;
    target.mLlVideoChat = null;
    target.mQrAddFriend = null;

    // Detaches each listener, since each one references the target.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297619.setOnClickListener(null);
    view2131297619 = null;

    // Clearing the target is what makes a repeated unbind throw.
    this.target = null;
  }
}
