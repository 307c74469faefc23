/*
 * Finds the follow screen's views inside a source view, assigns them to the fields of a
 * PublicServiceFollowActivity, and sends clicks on five of them to the activity's onViewClicked.
 * The constructor looks up each required view by id, checks it against the field's type, and
 * stores it on the target. Each clickable view is also kept in a private field of this class and
 * given a debouncing listener. unbind reverses all of this: it nulls every target field, removes
 * the five listeners and clears the target. The constructor must therefore run before unbind, and
 * a second unbind throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;

public class PublicServiceFollowActivity_ViewBinding<T extends PublicServiceFollowActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, which is how a repeated unbind
   * call is detected.
   */
  protected T target;

  /**
   * Holds the back-arrow view so that unbind can remove its click listener. The four view fields
   * below do the same for the add-follow, enter, cancel-follow and QR-code views.
   */
  private View view2131297153;

  private View view2131298494;

  private View view2131298592;

  private View view2131298531;

  private View view2131298015;

  @UiThread
  public PublicServiceFollowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not under source. The description string names the field
    // and method, for that failure's message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView then checks the found view against ImageView, so a layout with another widget type
    // at this id fails here and not later.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // All five listeners call the same onViewClicked and pass the clicked view, so the activity
    // must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call. They are not kept here,
    // because unbind only needs to null the target field.
    target.mQvPublicServiceHead = Utils.findRequiredViewAsType(source, R.id.qv_public_service_head, "field 'mQvPublicServiceHead'", QMUIRadiusImageView.class);
    target.mTvPublicServiceName = Utils.findRequiredViewAsType(source, R.id.tv_public_service_name, "field 'mTvPublicServiceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_follow, "field 'mTvAddFollow' and method 'onViewClicked'");
    target.mTvAddFollow = Utils.castView(view, R.id.tv_add_follow, "field 'mTvAddFollow'", TextView.class);
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPublicServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_public_service_desc, "field 'mTvPublicServiceDesc'", TextView.class);
    target.mTbNewInfoNotice = Utils.findRequiredViewAsType(source, R.id.tb_new_info_notice, "field 'mTbNewInfoNotice'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_public, "field 'mTvEnterPublic' and method 'onViewClicked'");
    target.mTvEnterPublic = Utils.castView(view, R.id.tv_enter_public, "field 'mTvEnterPublic'", TextView.class);
    view2131298592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_follow, "field 'mTvCancelFollow' and method 'onViewClicked'");
    target.mTvCancelFollow = Utils.castView(view, R.id.tv_cancel_follow, "field 'mTvCancelFollow'", TextView.class);
    view2131298531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qr_code, "field 'mRlQrCode' and method 'onViewClicked'");
    target.mRlQrCode = Utils.castView(view, R.id.rl_qr_code, "field 'mRlQrCode'", RelativeLayout.class);
    view2131298015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPublicBottom = Utils.findRequiredViewAsType(source, R.id.ll_public_bottom, "field 'mLlPublicBottom'", LinearLayout.class);
    target.mRlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'mRlNotify'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: once the target has been cleared, this throws instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mQvPublicServiceHead = null;
    target.mTvPublicServiceName = null;
    target.mTvAddFollow = null;
    target.mTvPublicServiceDesc = null;
    target.mTbNewInfoNotice = null;
    target.mTvEnterPublic = null;
    target.mTvCancelFollow = null;
    target.mTvId = null;
    target.mTvPeople = null;
    target.mRlQrCode = null;
    target.mLlPublicBottom = null;
    target.mRlNotify = null;

    // The stored views get their listeners removed as well as their fields cleared. Otherwise each
    // view would still hold an anonymous listener, and through it a reference to the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
    view2131298592.setOnClickListener(null);
    view2131298592 = null;
    view2131298531.setOnClickListener(null);
    view2131298531 = null;
    view2131298015.setOnClickListener(null);
    view2131298015 = null;

    // Cleared last, so the null check at the top of unbind marks this binding as used up.
    this.target = null;
  }
}
