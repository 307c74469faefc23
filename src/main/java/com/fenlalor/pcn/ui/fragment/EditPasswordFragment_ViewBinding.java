/*
 * Binds EditPasswordFragment's nine annotated fields to views in the inflated layout and sends
 * confirm-button clicks to onViewClicked. The constructor throws if any id is missing or has the
 * wrong type. unbind nulls the fields, detaches the listener and clears target, so a second call
 * throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class EditPasswordFragment_ViewBinding<T extends EditPasswordFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and it serves as the cleared-state marker.
   */
  protected T target;

  /**
   * Saved separately so unbind can still reach the button after target.confirmBtn is nulled.
   */
  private View confirmBtnView;

  @UiThread
  public EditPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.originalPasswordEt = Utils.findRequiredViewAsType(source, R.id.originalPasswordEt, "field 'originalPasswordEt'", EditText.class);
    target.originalPasswordTl = Utils.findRequiredViewAsType(source, R.id.originalPasswordTl, "field 'originalPasswordTl'", TextInputLayout.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.newPasswordEt, "field 'newPasswordEt'", EditText.class);
    target.newPasswordTl = Utils.findRequiredViewAsType(source, R.id.newPasswordTl, "field 'newPasswordTl'", TextInputLayout.class);
    target.againEnterPasswordEt = Utils.findRequiredViewAsType(source, R.id.againEnterPasswordEt, "field 'againEnterPasswordEt'", EditText.class);
    target.againEnterPasswordTl = Utils.findRequiredViewAsType(source, R.id.againEnterPasswordTl, "field 'againEnterPasswordTl'", TextInputLayout.class);
    // The description string names both the field and the method, so a missing id is reported in
    // terms of the fragment.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // Rapid repeat taps are debounced. onViewClicked takes no argument, so the clicked view is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Required like the others. The fragment's updateView writes prompt text and gravity to it.
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.promptTv, "field 'promptTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind instead of failing on null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.originalPasswordEt = null;
    target.originalPasswordTl = null;
    target.newPasswordEt = null;
    target.newPasswordTl = null;
    target.againEnterPasswordEt = null;
    target.againEnterPasswordTl = null;
    target.confirmBtn = null;
    target.promptTv = null;

    // Uses the saved reference because the fragment's field was nulled just above. Detaching the
    // listener releases its capture of target.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
