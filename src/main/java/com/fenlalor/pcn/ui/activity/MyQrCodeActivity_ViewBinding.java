/*
 * Binds views from MyQrCodeActivity's layout into the target activity's fields and wires the back
 * image's click to target.onViewClicked(). The constructor looks up each view by id in source and
 * runs on the UI thread. unbind() clears every field it set, detaches the kept click view, and
 * works once per binding.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;

public class MyQrCodeActivity_ViewBinding<T extends MyQrCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so unbind() can detach its listener; it is the one view given a
   * listener here.
   */
  private View view2131297153;

  @UiThread
  public MyQrCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mQvBroadCastHead = Utils.findRequiredViewAsType(source, R.id.qv_broad_cast_head, "field 'mQvBroadCastHead'", QMUIRadiusImageView.class);
    target.mTvBroadCastName = Utils.findRequiredViewAsType(source, R.id.tv_broad_cast_name, "field 'mTvBroadCastName'", TextView.class);
    target.mTvBoradCastId = Utils.findRequiredViewAsType(source, R.id.tv_borad_cast_id, "field 'mTvBoradCastId'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mIvBroadCastCode = Utils.findRequiredViewAsType(source, R.id.iv_broad_cast_code, "field 'mIvBroadCastCode'", ImageView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_pcn_logo, "field 'mIvLogo'", QMUIRadiusImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind() reaches this throw instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mRlTop = null;
    target.mQvBroadCastHead = null;
    target.mTvBroadCastName = null;
    target.mTvBoradCastId = null;
    target.mTvPeople = null;
    target.mIvBroadCastCode = null;
    target.mTvGrade = null;
    target.mIvLogo = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer keeps the activity reachable.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;

    this.target = null;
  }
}
