/*
 * Binds ValidationEmailFragment's views from a root view. It finds the top bar, countdown text,
 * code field, next button and hint text by id and casts them into the fragment's fields. It
 * attaches debouncing listeners to the countdown, the next button and the get-code link, all of
 * which call onClick. The get-code link gets a listener but no field. unbind nulls the fields,
 * detaches the three listeners and may be called only once.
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

public class ValidationEmailFragment_ViewBinding<T extends ValidationEmailFragment> implements Unbinder {
  protected T target;

  /**
   * References to the clickable views are kept here so unbind can remove their listeners.
   */
  private View tvCountView;

  private View nextStepBtnView;

  private View tvGetCodeView;

  @UiThread
  public ValidationEmailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    // The countdown view is both a field and a click target, so one lookup serves both, and the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", CountDownTextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'editTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = Utils.castView(view, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
    nextStepBtnView = view;
    // Debouncing means a fast double tap on next sends only one check request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmailUrlHint = Utils.findRequiredViewAsType(source, R.id.tv_email_url_hint, "field 'tvEmailUrlHint'", TextView.class);
    // Only a listener is needed here, so no cast or fragment field is involved; the view must
    // still exist or binding throws.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "method 'onClick'");
    tvGetCodeView = view;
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
    // A second unbind throws instead of failing on the already-null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.tvCount = null;
    target.editTextCode = null;
    target.nextStepBtn = null;
    target.tvEmailUrlHint = null;

    // Detaching before dropping each reference stops late clicks from calling onClick on a
    // fragment whose fields are null.
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;

    this.target = null;
  }
}
