/*
 * Binds MainActivity's view pager and tab segment by id when constructed, and clears both on
 * unbind. A lookup fails at once if its view is missing or has the wrong type. Calling unbind
 * again after the target has been released throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.fenlalor.pcn.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mContentViewPager'", QMUIViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.appTabs, "field 'mTabSegment'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing the fields is what makes a repeat call hit the
    // guard above.
    this.target = null;

    target.mContentViewPager = null;
    target.mTabSegment = null;
  }
}
