/*
 * ButterKnife binder that fills AuthenticationPopWindow's five TextView fields from an inflated
 * view and clears them again on unbind. The constructor does every lookup at once, so the fields
 * are usable as soon as ButterKnife.bind returns.
 */
package com.fenlalor.pcn.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class AuthenticationPopWindow_ViewBinding<T extends AuthenticationPopWindow> implements Unbinder {
  protected T target;

  @UiThread
  public AuthenticationPopWindow_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view is not a TextView, and the
    // description string names the field in the error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    target.btn_authentication = Utils.findRequiredViewAsType(source, R.id.btn_authentication, "field 'btn_authentication'", TextView.class);
    target.btn_face_register = Utils.findRequiredViewAsType(source, R.id.btn_face_register, "field 'btn_face_register'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.contentTv = null;
    target.btn_cancel = null;
    target.btn_authentication = null;
    target.btn_face_register = null;

    this.target = null;
  }
}
