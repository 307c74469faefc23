/*
 * Wires the add label popup to its layout: it finds eight views by id and stores them on the
 * popup's fields, and gives four of them a click listener that forwards to the popup's
 * onViewClicked. References to those four views are kept here so unbind can take their listeners
 * off again. A missing or mistyped view makes the constructor throw; a second unbind throws
 * IllegalStateException.
 */
package com.fenlalor.pcn.remodeling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class AddLabelPopWindow_ViewBinding<T extends AddLabelPopWindow> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable view from the constructor, kept only so unbind
   * can remove its listener.
   */
  private View view2131296500;

  private View view2131296499;

  private View view2131296362;

  private View view2131296497;

  @UiThread
  public AddLabelPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    View view;
    // The same looked-up view is cast into the field, kept for unbind and given the listener, so
    // all three steps act on one object.
    view = Utils.findRequiredView(source, R.id.cancelLayout, "field 'cancelLayout' and method 'onViewClicked'");
    target.cancelLayout = Utils.castView(view, R.id.cancelLayout, "field 'cancelLayout'", RelativeLayout.class);
    view2131296500 = view;
    // DebouncingOnClickListener drops clicks that follow the first too quickly, then calls
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addLabelEt = Utils.findRequiredViewAsType(source, R.id.addLabelEt, "field 'addLabelEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancelLabelEtIv, "field 'cancelLabelEtIv' and method 'onViewClicked'");
    target.cancelLabelEtIv = Utils.castView(view, R.id.cancelLabelEtIv, "field 'cancelLabelEtIv'", ImageView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addLabelEtLayout = Utils.findRequiredViewAsType(source, R.id.addLabelEtLayout, "field 'addLabelEtLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addLabelConfirmBtn, "field 'addLabelConfirmBtn' and method 'onViewClicked'");
    target.addLabelConfirmBtn = Utils.castView(view, R.id.addLabelConfirmBtn, "field 'addLabelConfirmBtn'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labelRecycler = Utils.findRequiredViewAsType(source, R.id.labelRecycler, "field 'labelRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelEditBtn, "field 'cancelEditBtn' and method 'onViewClicked'");
    target.cancelEditBtn = Utils.castView(view, R.id.cancelEditBtn, "field 'cancelEditBtn'", Button.class);
    view2131296497 = view;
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

    target.titleTv = null;
    target.cancelLayout = null;
    target.addLabelEt = null;
    target.cancelLabelEtIv = null;
    target.addLabelEtLayout = null;
    target.addLabelConfirmBtn = null;
    target.labelRecycler = null;
    target.cancelEditBtn = null;

    // Taking each listener off stops its view from calling onViewClicked on the popup after
    // unbinding.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;

    // Clearing target is what makes a repeat unbind throw.
    this.target = null;
  }
}
