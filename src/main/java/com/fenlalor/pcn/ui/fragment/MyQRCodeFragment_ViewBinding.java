/*
 * Connects MyQRCodeFragment's annotated view fields to its layout. The constructor looks up each
 * id in source, checks the view's type and assigns it to the matching field on the target. unbind
 * clears the same seven fields and then drops the target, so it can run only once.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class MyQRCodeFragment_ViewBinding<T extends MyQRCodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyQRCodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error that Butterknife raises when the id is missing or
    // the view has a different type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.userChatHeadIv = Utils.findRequiredViewAsType(source, R.id.userChatHeadIv, "field 'userChatHeadIv'", QMUIRadiusImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userActorTv = Utils.findRequiredViewAsType(source, R.id.userActorTv, "field 'userActorTv'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", RelativeLayout.class);
    target.userIDTv = Utils.findRequiredViewAsType(source, R.id.userIDTv, "field 'userIDTv'", TextView.class);
    target.userQRCodeIv = Utils.findRequiredViewAsType(source, R.id.userQRCodeIv, "field 'userQRCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.userChatHeadIv = null;
    target.userNameTv = null;
    target.userActorTv = null;
    target.userLayout = null;
    target.userIDTv = null;
    target.userQRCodeIv = null;

    this.target = null;
  }
}
