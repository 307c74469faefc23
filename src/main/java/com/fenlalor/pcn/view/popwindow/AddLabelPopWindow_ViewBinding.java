/*
 * Connects AddLabelPopWindow's annotated fields and its click handler to the inflated view. The
 * constructor looks up each required view by id and assigns it to the target, and for the four
 * clickable views also keeps the view in a field and installs a listener that forwards to
 * onViewClicked. unbind reverses this: it nulls the target's fields, detaches and drops those four
 * listeners, then clears the target.
 */
package com.fenlalor.pcn.view.popwindow;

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
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  protected T target;

  /**
   * These four view fields are kept only so unbind can remove the click listeners it installed.
   */
  private View view2131296500;

  private View view2131296499;

  private View view2131296362;

  private View view2131296497;

  @UiThread
  public AddLabelPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in its message, when the id is
    // missing or the view has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.cancelLayout, "field 'cancelLayout' and method 'onViewClicked'");
    target.cancelLayout = Utils.castView(view, R.id.cancelLayout, "field 'cancelLayout'", RelativeLayout.class);
    view2131296500 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in rapid succession and
    // passes the rest to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addLabelEt = Utils.findRequiredViewAsType(source, R.id.addLabelEt, "field 'addLabelEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancelLabelEtIv, "field 'cancelLabelEtIv' and method 'onViewClicked'");
    target.cancelLabelEtIv = Utils.castView(view, R.id.cancelLabelEtIv, "field 'cancelLabelEtIv'", ImageView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addLabelEtLayout = Utils.findRequiredViewAsType(source, R.id.addLabelEtLayout, "field 'addLabelEtLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addLabelConfirmBtn, "field 'addLabelConfirmBtn' and method 'onViewClicked'");
    target.addLabelConfirmBtn = Utils.castView(view, R.id.addLabelConfirmBtn, "field 'addLabelConfirmBtn'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.labelRecycler = Utils.findRequiredViewAsType(source, R.id.labelRecycler, "field 'labelRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelEditBtn, "field 'cancelEditBtn' and method 'onViewClicked'");
    target.cancelEditBtn = Utils.castView(view, R.id.cancelEditBtn, "field 'cancelEditBtn'", Button.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.cancelLayout = null;
    target.addLabelEt = null;
    target.cancelLabelEtIv = null;
    target.addLabelEtLayout = null;
    target.addLabelConfirmBtn = null;
    target.labelRecycler = null;
    target.cancelEditBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the target.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;

    this.target = null;
  }
}
