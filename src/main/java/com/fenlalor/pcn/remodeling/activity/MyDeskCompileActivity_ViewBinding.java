/*
 * Connects MyDeskCompileActivity's two mode tabs and its item grid to views in the given layout.
 * It sends clicks on those tabs and on the cancel and finish buttons to the single onViewClicked
 * method, which tells them apart by view id. Each clickable view is kept in a field so that unbind
 * can remove its listener. unbind then clears the target's fields and may run only once per
 * binding.
 */
package com.fenlalor.pcn.remodeling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class MyDeskCompileActivity_ViewBinding<T extends MyDeskCompileActivity> implements Unbinder {
  protected T target;

  private View view2131296781;

  private View view2131297479;

  private View view2131296501;

  private View view2131296904;

  @UiThread
  public MyDeskCompileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view found here both fills the field and receives the click listener, so each tab needs
    // only one lookup.
    view = Utils.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modificationTv, "field 'modificationTv' and method 'onViewClicked'");
    target.modificationTv = Utils.castView(view, R.id.modificationTv, "field 'modificationTv'", TextView.class);
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onViewClicked'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishBtn, "method 'onViewClicked'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteTv = null;
    target.modificationTv = null;
    target.itemRecyclerView = null;

    // Each stored view has its listener removed before the reference is dropped, so later clicks
    // no longer reach the activity.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;

    // Clearing target is what makes a second call to unbind fail the check above.
    this.target = null;
  }
}
