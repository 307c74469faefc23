/*
 * ButterKnife binding class that wires the search activity's views and its cancel click. The
 * constructor looks up each annotated view in the inflated layout, throws if one is missing or of
 * the wrong type, and attaches a click listener to the cancel text that calls onViewClicked.
 * unbind reverses this by clearing the fields and the listener, and it may run only once.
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

public class PBelieveLocalSearchActivity_ViewBinding<T extends PBelieveLocalSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View tvCancelView;

  @UiThread
  public PBelieveLocalSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mQmuiLl = Utils.findRequiredViewAsType(source, R.id.qmui_ll, "field 'mQmuiLl'", QMUIRoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRySearchResult = Utils.findRequiredViewAsType(source, R.id.ry_search_result, "field 'mRySearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtSearch = null;
    target.mQmuiLl = null;
    target.mTvCancel = null;
    target.mRySearchResult = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
