/*
 * Binds InviteQrCodeActivity's top bar and QR image fields to views found under the given root,
 * and sends taps on the save view to the activity's no-argument onClick. The save view is kept
 * only in a private field so unbind can remove its listener. unbind nulls the fields and then the
 * target, so a second call throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class InviteQrCodeActivity_ViewBinding<T extends InviteQrCodeActivity> implements Unbinder {
  protected T target;

  private View view2131298777;

  @UiThread
  public InviteQrCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // No field on the target holds the save view, so only its click handler is bound and the view
    // is saved here.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131298777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.ivCode = null;

    view2131298777.setOnClickListener(null);
    view2131298777 = null;

    this.target = null;
  }
}
