/*
 * Binds a PBelieveNetSearchActivity to its layout. The constructor finds the search field, rounded
 * container, cancel text and result list in the source view, casting each to its field's type, and
 * makes taps on the cancel text call the target's onViewClicked. unbind undoes this by nulling
 * every bound field, removing the cancel listener and dropping the target, so it works only once;
 * a second call throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;

public class PBelieveNetSearchActivity_ViewBinding<T extends PBelieveNetSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view after binding so unbind can detach its click listener; unbind sets it
   * back to null.
   */
  private View view2131298530;

  @UiThread
  public PBelieveNetSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mQmuiLl = Utils.findRequiredViewAsType(source, R.id.qmui_ll, "field 'mQmuiLl'", QMUIRoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131298530 = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRyFind = Utils.findRequiredViewAsType(source, R.id.ry_find, "field 'mRyFind'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEdtSearch = null;
    target.mQmuiLl = null;
    target.mTvCancel = null;
    target.mRyFind = null;

    view2131298530.setOnClickListener(null);
    view2131298530 = null;

    this.target = null;
  }
}
