/*
 * Binds the views of an AddCardFragment layout onto the fragment's fields and routes clicks on the
 * custom text view to onViewClicked. unbind undoes both steps. The constructor looks up each view
 * under the given source view and fails if a required view is absent. It keeps the clicked view so
 * that unbind can detach its listener. unbind may run once only: a second call finds target
 * cleared and throws.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class AddCardFragment_ViewBinding<T extends AddCardFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener from the custom text view.
   */
  private View view2131296761;

  @UiThread
  public AddCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tabRecycler, "field 'tabRecycler'", RecyclerView.class);
    // This view is both stored in customTx and given a click listener. It is therefore looked up
    // once as a plain View and cast afterwards.
    view = Utils.findRequiredView(source, R.id.customTx, "field 'customTx' and method 'onViewClicked'");
    target.customTx = Utils.castView(view, R.id.customTx, "field 'customTx'", TextView.class);
    view2131296761 = view;
    // The debouncing listener ignores a click that comes too soon after an accepted one, so
    // onViewClicked does not run for every rapid tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.URLTypeRecycler = Utils.findRequiredViewAsType(source, R.id.URLTypeRecycler, "field 'URLTypeRecycler'", RecyclerView.class);
    target.URLItemRecycler = Utils.findRequiredViewAsType(source, R.id.URLItemRecycler, "field 'URLItemRecycler'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.tabRecycler = null;
    target.customTx = null;
    target.tabLayout = null;
    target.URLTypeRecycler = null;
    target.URLItemRecycler = null;
    target.contentLayout = null;

    // Removing the listener drops its reference to the fragment, so the fragment can be released
    // once its view is gone.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;

    this.target = null;
  }
}
