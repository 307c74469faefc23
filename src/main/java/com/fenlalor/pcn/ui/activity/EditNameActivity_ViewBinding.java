/*
 * Binds EditNameActivity's top bar and name field and wires the confirm button to target.onClick
 * through a debouncing listener. The button is not stored on the target. It is kept only here so
 * that unbind, which may run once, can remove its listener.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class EditNameActivity_ViewBinding<T extends EditNameActivity> implements Unbinder {
  protected T target;

  private View view7f0a00d5;

  @UiThread
  public EditNameActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'",
        QMUITopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'",
        EditText.class);
    // The description names only the method because btn_confirm has no field on the activity. A
    // missing id still fails here with IllegalStateException.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view7f0a00d5 = view;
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
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mTopBar = null;
    target.etName = null;

    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;

    this.target = null;
  }
}
