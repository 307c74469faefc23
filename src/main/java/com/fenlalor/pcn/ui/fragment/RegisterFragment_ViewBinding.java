/*
 * Connects RegisterFragment's annotated view fields and click handlers to an inflated layout, and
 * undoes that connection. The constructor looks up each required view by id, casts it and stores
 * it in the fragment's package-visible fields. Four clickable views get debouncing listeners that
 * forward to onViewClicked, and those views are kept in this class so that unbind can detach them.
 * unbind nulls every bound field, listener and the target reference, and a second call throws.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.CountDownTextView;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null and uses that to reject a repeat
   * call.
   */
  protected T target;

  /**
   * Holds the gainVerifyCodeTv view so that unbind can remove its click listener.
   */
  private View view2131296936;

  /**
   * Holds the registerBtn view so that unbind can remove its click listener.
   */
  private View view2131297969;

  /**
   * Holds the tv_protocol view, which has no field in the fragment, so that its listener can still
   * be removed.
   */
  private View view2131298745;

  /**
   * Holds the tv_privacy_protocol view so that unbind can remove its click listener.
   */
  private View view2131298741;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or a view of the wrong type, makes the lookup throw, and the quoted field
    // description is used in that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
    target.areaNumberTv = Utils.findRequiredViewAsType(source, R.id.areaNumberTv, "field 'areaNumberTv'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", AppCompatEditText.class);
    target.textInputTel = Utils.findRequiredViewAsType(source, R.id.textInput_tel, "field 'textInputTel'", TextInputLayout.class);
    target.telLayout = Utils.findRequiredViewAsType(source, R.id.telLayout, "field 'telLayout'", FrameLayout.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", AppCompatEditText.class);
    target.textInputSmscode = Utils.findRequiredViewAsType(source, R.id.textInput_smscode, "field 'textInputSmscode'", TextInputLayout.class);
    // This view is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.gainVerifyCodeTv, "field 'gainVerifyCodeTv' and method 'onViewClicked'");
    target.gainVerifyCodeTv = Utils.castView(view, R.id.gainVerifyCodeTv, "field 'gainVerifyCodeTv'", CountDownTextView.class);
    view2131296936 = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked, which
    // then branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", FrameLayout.class);
    target.etReferrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'etReferrer'", AppCompatEditText.class);
    target.textInputReferrer = Utils.findRequiredViewAsType(source, R.id.textInput_referrer, "field 'textInputReferrer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    target.telHint = Utils.findRequiredViewAsType(source, R.id.telHint, "field 'telHint'", TextView.class);
    // Only a listener is bound here, because the fragment declares no field for the protocol link.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131298745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    view2131298741 = view;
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
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.logoIv = null;
    target.areaNumberTv = null;
    target.etTel = null;
    target.textInputTel = null;
    target.telLayout = null;
    target.etSmscode = null;
    target.textInputSmscode = null;
    target.gainVerifyCodeTv = null;
    target.passwordLayout = null;
    target.etReferrer = null;
    target.textInputReferrer = null;
    target.registerBtn = null;
    target.checkbox = null;
    target.telHint = null;

    // Removing each listener drops the views' references to the fragment through the anonymous
    // listener classes.
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131298745.setOnClickListener(null);
    view2131298745 = null;
    view2131298741.setOnClickListener(null);
    view2131298741 = null;

    this.target = null;
  }
}
