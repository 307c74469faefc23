/*
 * Binds VerifyOldPhoneFragment's views to its fields and sends clicks on the countdown view, the
 * next button and the not-received-code link to the fragment's single onClick, which tells them
 * apart by view id. The constructor runs on the UI thread and fails when a required view is
 * missing. unbind clears the five fields and the three listeners, and it throws if called a second
 * time.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.CountDownTextView;

public class VerifyOldPhoneFragment_ViewBinding<T extends VerifyOldPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * These three saved views exist only so that unbind can remove the listeners the constructor
   * set.
   */
  private View view2131298690;

  private View view2131298557;

  private View view2131297523;

  @UiThread
  public VerifyOldPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_oldPhone, "field 'tvOldPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is found as a plain View because it both fills tvCount and gets a listener;
    // castView then checks that it is a CountDownTextView.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", CountDownTextView.class);
    view2131298557 = view;
    // The debouncing wrapper filters out rapid repeat taps before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = Utils.castView(view, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has no field in the fragment; it is looked up only so that a click handler can be
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_notGetCode, "method 'onClick'");
    view2131298690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the null check.
    this.target = null;

    target.mTopBar = null;
    target.tvOldPhone = null;
    target.etCode = null;
    target.tvCount = null;
    target.nextStepBtn = null;

    view2131298690.setOnClickListener(null);
    view2131298690 = null;
    view2131298557.setOnClickListener(null);
    view2131298557 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
  }
}
