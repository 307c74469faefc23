/*
 * Wires MyDeskActivity's back icon to its onClick method and binds no fields. The icon view is
 * kept so that unbind can detach the listener. The debouncing listener lets a burst of taps reach
 * onClick only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class MyDeskActivity_ViewBinding<T extends MyDeskActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener and release the view.
   */
  private View ivBackView;

  @UiThread
  public MyDeskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the view's reference to the listener, which holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
