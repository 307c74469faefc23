/*
 * Connects the activity's bound fields and its use-button click to views found in the inflated
 * layout. The constructor looks up each required view by id, checks its type, and routes clicks
 * through a debouncing listener to onClick. unbind undoes this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlalor.pcn.R;

public class UeAuthenticationCodeSelectActivity_ViewBinding<T extends UeAuthenticationCodeSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same button it was attached to.
   */
  private View btnUseCodeView1;

  @UiThread
  public UeAuthenticationCodeSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, naming the field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.rv_authentication_code = Utils.findRequiredViewAsType(source, R.id.rv_authentication_code, "field 'rv_authentication_code'", RecyclerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_use_code, "field 'btn_use_code' and method 'onClick'");
    target.btn_use_code = Utils.castView(view, R.id.btn_use_code, "field 'btn_use_code'", Button.class);
    btnUseCodeView1 = view;
    // The debouncing listener drops rapid repeat taps, which limits double submissions of a code.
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
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.rv_authentication_code = null;
    target.rootView = null;
    target.ll_empty = null;
    target.btn_use_code = null;

    btnUseCodeView1.setOnClickListener(null);
    btnUseCodeView1 = null;

    this.target = null;
  }
}
