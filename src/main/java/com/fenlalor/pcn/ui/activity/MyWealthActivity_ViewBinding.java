/*
 * Binds MyWealthActivity's back image, top bar and bottom list from source into the activity's
 * fields on the UI thread; unbind() nulls them and the target, and a second unbind() throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.WealthRecyclerview;

public class MyWealthActivity_ViewBinding<T extends MyWealthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWealthActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the requested
    // type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mRyBottom = Utils.findRequiredViewAsType(source, R.id.ry_bottom, "field 'mRyBottom'", WealthRecyclerview.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mRyBottom = null;
    target.mRlTop = null;

    this.target = null;
  }
}
