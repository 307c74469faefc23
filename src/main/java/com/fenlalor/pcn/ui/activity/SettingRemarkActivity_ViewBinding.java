/*
 * Connects SettingRemarkActivity's four annotated fields to views found inside the given source
 * view. Clicks on the back and save views are routed to onViewClicked. The two clickable views are
 * kept in fields so unbind can remove their listeners; unbind then clears every target field and
 * the target itself.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class SettingRemarkActivity_ViewBinding<T extends SettingRemarkActivity> implements Unbinder {
  protected T target;

  private View view2131297153;

  private View view2131297227;

  @UiThread
  public SettingRemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    // castView checks the found view against the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // The debouncing listener swallows repeated clicks that arrive in quick succession before
    // forwarding to onViewClicked, so a fast double tap on save does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'mIvSave' and method 'onViewClicked'");
    target.mIvSave = Utils.castView(view, R.id.iv_save, "field 'mIvSave'", TextView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInfo = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'mEdtInfo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.mEdtInfo = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;

    this.target = null;
  }
}
