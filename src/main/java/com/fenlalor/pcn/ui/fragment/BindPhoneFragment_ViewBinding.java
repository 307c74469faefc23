/*
 * Binds a BindPhoneFragment to its inflated layout and is built once per inflated view. The
 * constructor looks up five required views by id, stores them in the fragment's fields, and sends
 * clicks on the countdown view and the next-step button to the fragment's shared onClick. unbind
 * undoes all of this and drops the target, so a second call throws.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.CountDownTextView;

public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> implements Unbinder {
  /**
   * Set until unbind runs; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.tvCount so unbind can still remove the listener after it nulls the
   * fragment's fields.
   */
  private View tvCountView;

  private View nextStepBtnView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msgCode, "field 'etMsgCode'", EditText.class);
    // findRequiredView throws if the id is missing, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", CountDownTextView.class);
    tvCountView = view;
    // The debouncing listener passes the clicked view along, so the single onClick can tell the
    // countdown view from the button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = Utils.castView(view, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
    nextStepBtnView = view;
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
    // Guards against a second unbind, which would otherwise fail on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.etAccount = null;
    target.etMsgCode = null;
    target.tvCount = null;
    target.nextStepBtn = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // fragment reachable.
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;

    this.target = null;
  }
}
