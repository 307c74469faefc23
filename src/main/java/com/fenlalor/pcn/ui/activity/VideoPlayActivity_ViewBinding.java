/*
 * Links the video screen's player and back button to the activity's fields and sends back-button
 * clicks to onClick through a debouncing listener. unbind clears the fields and the listener, and
 * it may run once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.video.MyJzvdStd;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  private View lyBackView;

  @UiThread
  public VideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
    // Fails at once if the layout has no ly_back view or if it is not a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.ly_back, "field 'ly_back' and method 'onClick'");
    target.ly_back = Utils.castView(view, R.id.ly_back, "field 'ly_back'", RelativeLayout.class);
    lyBackView = view;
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
    // Once target has been cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.myJzvdStd = null;
    target.ly_back = null;

    lyBackView.setOnClickListener(null);
    lyBackView = null;

    this.target = null;
  }
}
