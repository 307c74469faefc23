/*
 * Binds PBelieveFragment's search bar, address and add icons, container and top bar from the
 * inflated layout by id. The three clickable views share one debouncing listener pattern that
 * forwards the clicked view to onViewClicked, which tells them apart by id. Each clickable view is
 * kept in its own field so unbind can detach its listener. unbind also nulls the fragment's bound
 * fields, and it throws if the binding was already cleared.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;

public class PBelieveFragment_ViewBinding<T extends PBelieveFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.mIvAddress so the listener can still be removed after that field
   * is nulled; the two fields below serve the same purpose.
   */
  private View ivAddressClickView;

  private View ivAddClickView;

  private View qmuiLlClickView;

  @UiThread
  public PBelieveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'mIvAddress' and method 'onViewClicked'");
    target.mIvAddress = Utils.castView(view, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    ivAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, because onViewClicked chooses its action from the view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qmui_ll, "field 'mQmuiLl' and method 'onViewClicked'");
    target.mQmuiLl = Utils.castView(view, R.id.qmui_ll, "field 'mQmuiLl'", QMUIRoundLinearLayout.class);
    qmuiLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container and the top bar are bound without click handling. lazyLoad and initView in the
    // fragment depend on these two views.
    target.mFrContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'mFrContainer'", FrameLayout.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAddress = null;
    target.mIvAdd = null;
    target.mQmuiLl = null;
    target.mFrContainer = null;
    target.mRlTop = null;

    // Each listener is removed before its reference is dropped, so no debounced click can reach
    // the fragment after unbinding.
    ivAddressClickView.setOnClickListener(null);
    ivAddressClickView = null;
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;
    qmuiLlClickView.setOnClickListener(null);
    qmuiLlClickView = null;

    this.target = null;
  }
}
