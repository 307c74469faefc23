/*
 * Looks up five views by id in the given root view, casts each to its field type and stores it on
 * the pay result activity; unbind later clears those fields and this binding's hold on the
 * activity. The constructor needs a root whose layout already holds every id, since a missing or
 * mistyped view makes the lookup throw. unbind can run only once; a second call finds target null
 * and throws IllegalStateException.
 */
package com.fenlalor.pcn.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.fenlalor.pcn.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_payResult, "field 'tvPayResult'", TextView.class);
    target.tvPayDes = Utils.findRequiredViewAsType(source, R.id.tv_payDes, "field 'tvPayDes'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivResult = null;
    target.tvPayResult = null;
    target.tvPayDes = null;
    target.tvReturn = null;

    this.target = null;
  }
}
