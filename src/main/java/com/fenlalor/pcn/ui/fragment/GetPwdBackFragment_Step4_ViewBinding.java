/*
 * Binds the six view fields of GetPwdBackFragment_Step4 to the layout and forwards taps on the
 * confirm button to target.onClick. unbind clears the fields, removes that listener and sets
 * target to null; a second unbind throws IllegalStateException.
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

public class GetPwdBackFragment_Step4_ViewBinding<T extends GetPwdBackFragment_Step4> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the confirm button's listener. The other five views have no
   * listener and so need no such reference.
   */
  private View view2131296468;

  @UiThread
  public GetPwdBackFragment_Step4_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so the layout must provide all six IDs; an absent one throws with
    // the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296468 = view;
    // Taps in quick succession count as one, so a double tap cannot send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'tilPwd'", TextInputLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnConfirm = null;
    target.mTopBar = null;
    target.etPwd = null;
    target.etPwdConfirm = null;
    target.tvPrompt = null;
    target.tilPwd = null;

    view2131296468.setOnClickListener(null);
    view2131296468 = null;

    this.target = null;
  }
}
