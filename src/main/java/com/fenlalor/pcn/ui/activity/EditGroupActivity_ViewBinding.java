/*
 * Binds EditGroupActivity's back button, two edit fields and confirm button from its layout.
 * Clicks on the back and confirm buttons go through debouncing listeners to target.onViewClicked,
 * which switches on the view id. unbind may run once and clears the four fields and both
 * listeners.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;

public class EditGroupActivity_ViewBinding<T extends EditGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener; the confirm button has its own field.
   */
  private View view2131296434;

  private View view2131296542;

  @UiThread
  public EditGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtGroupName = Utils.findRequiredViewAsType(source, R.id.edt_group_name, "field 'mEdtGroupName'", EditText.class);
    target.mEdtGroupDesc = Utils.findRequiredViewAsType(source, R.id.edt_group_desc, "field 'mEdtGroupDesc'", EditText.class);
    // Fails with IllegalStateException naming this field and method if qb_confirm is absent or is
    // not a QMUIRoundButton.
    view = Utils.findRequiredView(source, R.id.qb_confirm, "field 'mQbConfirm' and method 'onViewClicked'");
    target.mQbConfirm = Utils.castView(view, R.id.qb_confirm, "field 'mQbConfirm'", QMUIRoundButton.class);
    view2131296542 = view;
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
    target.mIvBack = null;
    target.mEdtGroupName = null;
    target.mEdtGroupDesc = null;
    target.mQbConfirm = null;

    // Detaching the listeners releases the target they capture.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;

    this.target = null;
  }
}
