/*
 * Connects BroadcastListActivity's fields to its layout and sends clicks on the back view and the
 * create-broadcast view to onViewClicked. Each lookup fails if the id is missing or the view has
 * the wrong type. The two clickable views are kept so unbind can remove their listeners before
 * clearing the fields and the target.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class BroadcastListActivity_ViewBinding<T extends BroadcastListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back view's listener; the next field does the same for the
   * create view.
   */
  private View view2131297153;

  private View view2131297173;

  @UiThread
  public BroadcastListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_broadcast, "field 'mIvCreateBroadcast' and method 'onViewClicked'");
    target.mIvCreateBroadcast = Utils.castView(view, R.id.iv_create_broadcast, "field 'mIvCreateBroadcast'", TextView.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVpBroadcast = Utils.findRequiredViewAsType(source, R.id.vp_broadcast, "field 'mVpBroadcast'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mIvCreateBroadcast = null;
    target.mTab = null;
    target.mVpBroadcast = null;

    // The stored views are released only after their listeners are cleared, so they no longer call
    // into the activity.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;

    this.target = null;
  }
}
