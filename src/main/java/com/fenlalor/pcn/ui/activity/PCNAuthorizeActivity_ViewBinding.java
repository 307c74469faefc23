/*
 * Binds a PCNAuthorizeActivity to its layout. The constructor finds the photo, account text,
 * switch and bind texts, logo and app-name views by id, casting each to its field's type. It sets
 * listeners on the switch text, bind text and back layout; each listener calls onViewClicked with
 * the tapped view, which picks the action by id. The back layout gets a listener but no field.
 * unbind nulls the six fields, removes the three listeners and drops the target; a second call
 * throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;

public class PCNAuthorizeActivity_ViewBinding<T extends PCNAuthorizeActivity> implements Unbinder {
  protected T target;

  /**
   * The three stored views are the ones given click listeners, kept only so unbind can detach
   * them.
   */
  private View view2131298477;

  private View view2131298476;

  private View view2131297431;

  @UiThread
  public PCNAuthorizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvAuthorizePhoto = Utils.findRequiredViewAsType(source, R.id.iv_activity_authorize_photo, "field 'mIvAuthorizePhoto'", QMUIRadiusImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_activity_authorize_account, "field 'mTvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_authorize_switch_account, "field 'mTvSwitchAccount' and method 'onViewClicked'");
    target.mTvSwitchAccount = Utils.castView(view, R.id.tv_activity_authorize_switch_account, "field 'mTvSwitchAccount'", TextView.class);
    view2131298477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets the one handler tell the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_authorize_bind_account, "field 'mTvBindAccount' and method 'onViewClicked'");
    target.mTvBindAccount = Utils.castView(view, R.id.tv_activity_authorize_bind_account, "field 'mTvBindAccount'", TextView.class);
    view2131298476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_activity_authorize_app_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_activity_authorize_app_name, "field 'mTvAppName'", TextView.class);
    // The back layout is looked up only to attach a listener, and as a required view it must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.ly_back, "method 'onViewClicked'");
    view2131297431 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvAuthorizePhoto = null;
    target.mTvAccount = null;
    target.mTvSwitchAccount = null;
    target.mTvBindAccount = null;
    target.mIvLogo = null;
    target.mTvAppName = null;

    view2131298477.setOnClickListener(null);
    view2131298477 = null;
    view2131298476.setOnClickListener(null);
    view2131298476 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;

    // Clearing target last makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
