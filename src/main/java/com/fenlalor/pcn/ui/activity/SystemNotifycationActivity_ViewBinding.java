/*
 * Binds the back icon and the message RecyclerView of the notification list screen into the
 * activity. A click on the back icon calls the activity's no-argument onViewClicked. unbind clears
 * both fields and the listener, and throws if called twice.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class SystemNotifycationActivity_ViewBinding<T extends SystemNotifycationActivity> implements Unbinder {
  protected T target;

  private View view2131297153;

  @UiThread
  public SystemNotifycationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // The handler takes no view argument, so the clicked view is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The RecyclerView is looked up and cast in one call; it has no listener, so only the target
    // holds it.
    target.mRyMsg = Utils.findRequiredViewAsType(source, R.id.ry_msg, "field 'mRyMsg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mRyMsg = null;

    // Detaching the listener drops the icon's reference to the captured activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;

    this.target = null;
  }
}
