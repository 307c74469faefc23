/*
 * Binds the spinner, input field and delete icon of HomeSearchActivity, and sends clicks on the
 * delete icon and the cancel text to its onClick. Both clicked views are kept in fields so
 * unbind() can remove their listeners. unbind() then nulls the target's fields, and it throws if
 * called twice.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.Spinner.MySpinner;

public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  private View tvCancelView;

  @UiThread
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MySpinner.class);
    target.browserHintEv = Utils.findRequiredViewAsType(source, R.id.browserHintEv, "field 'browserHintEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel has no field on the activity, only a click handler, so it is found without a cast and
    // is referenced only here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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

    target.spinner = null;
    target.browserHintEv = null;
    target.iv_delete = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
