/*
 * Connects GetPwdBackFragment_Step3 to its layout. The constructor looks up each required view by
 * ID and stores it in the matching target field. For the three clickable views it also keeps a
 * reference and installs a listener that forwards taps to target.onClick. unbind undoes all of
 * this and may be called only once; the stored view references exist only so that unbind can
 * remove their listeners.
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

import com.fenlalor.pcn.R;

public class GetPwdBackFragment_Step3_ViewBinding<T extends GetPwdBackFragment_Step3> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131296936;

  private View view2131296472;

  private View view2131298613;

  @UiThread
  public GetPwdBackFragment_Step3_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an ID is absent from source, so the layout must contain all
    // five views. The quoted strings name the field and method in that error.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.messageAuthenticationCodeTv, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gainVerifyCodeTv, "field 'gainVerifyCodeTv' and method 'onClick'");
    target.gainVerifyCodeTv = Utils.castView(view, R.id.gainVerifyCodeTv, "field 'gainVerifyCodeTv'", TextView.class);
    view2131296936 = view;
    // DebouncingOnClickListener collapses taps that arrive in quick succession into one, so a
    // double tap cannot send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    view2131298613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of reaching the view references that were already cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccount = null;
    target.etCode = null;
    target.gainVerifyCodeTv = null;
    target.btnNext = null;
    target.mTvGetCode = null;

    // Detaching each listener releases the view's hold on the anonymous listener, which in turn
    // references target.
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131298613.setOnClickListener(null);
    view2131298613 = null;

    this.target = null;
  }
}
