/*
 * Binds GroupListActivity's back button, create-group button, tab strip and pager from the
 * inflated layout and sends clicks on the two buttons to onViewClicked. The constructor finds each
 * required view, casts it and stores it on target, keeping the two clickable views so unbind can
 * detach their DebouncingOnClickListeners. unbind nulls target's fields, removes those listeners
 * and clears target; a second call throws IllegalStateException.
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

public class GroupListActivity_ViewBinding<T extends GroupListActivity> implements Unbinder {
  protected T target;

  private View view2131297153;

  private View view2131297174;

  @UiThread
  public GroupListActivity_ViewBinding(final T target, View source) {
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
    view = Utils.findRequiredView(source, R.id.iv_create_group, "field 'mIvCreateGroup' and method 'onViewClicked'");
    // The create-group view is cast to TextView to match the activity's field type, so the layout
    // must use a TextView or castView throws.
    target.mIvCreateGroup = Utils.castView(view, R.id.iv_create_group, "field 'mIvCreateGroup'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVpGroup = Utils.findRequiredViewAsType(source, R.id.vp_group, "field 'mVpGroup'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mIvCreateGroup = null;
    target.mTab = null;
    target.mVpGroup = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;

    // Cleared last so the null check at the top rejects a repeated unbind.
    this.target = null;
  }
}
