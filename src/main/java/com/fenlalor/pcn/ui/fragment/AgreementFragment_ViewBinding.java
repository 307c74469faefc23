/*
 * Binds the group list view of an AgreementFragment layout to its field and routes clicks on the
 * back icon to the fragment's onClick, passing the clicked view. unbind clears both the field and
 * the listener, and throws if it is called a second time.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.fenlalor.pcn.R;

public class AgreementFragment_ViewBinding<T extends AgreementFragment> implements Unbinder {
  protected T target;

  private View view2131297153;

  @UiThread
  public AgreementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", QMUIGroupListView.class);
    // The back icon has a click handler but no field on the fragment. The binding keeps it here
    // only so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297153 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupListView = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;

    this.target = null;
  }
}
