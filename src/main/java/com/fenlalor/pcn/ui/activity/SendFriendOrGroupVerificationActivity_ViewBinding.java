/*
 * Binds the verification screen's back icon, send text, message box and title into a
 * SendFriendOrGroupVerificationActivity, and the first two forward debounced clicks to
 * onViewClicked. unbind nulls those four fields, detaches both listeners and clears the target;
 * calling it again throws.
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

public class SendFriendOrGroupVerificationActivity_ViewBinding<T extends SendFriendOrGroupVerificationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View view2131297153;

  /**
   * Kept for the same purpose for the send text.
   */
  private View view2131298785;

  @UiThread
  public SendFriendOrGroupVerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners go to one method, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view2131298785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener, so nothing extra needs holding; a missing id throws.
    target.mEdtInputVerification = Utils.findRequiredViewAsType(source, R.id.edt_input_verification, "field 'mEdtInputVerification'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind instead of touching the nulled holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvSend = null;
    target.mEdtInputVerification = null;
    target.mTvTitle = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298785.setOnClickListener(null);
    view2131298785 = null;

    this.target = null;
  }
}
