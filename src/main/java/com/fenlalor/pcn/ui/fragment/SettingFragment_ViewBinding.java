/*
 * Binds SettingFragment's views from a root view: it finds the group list and three clickable
 * views by id, casts them into the fragment's fields, and attaches debouncing listeners that all
 * call onViewClicked. It keeps its own references to the clickable views so unbind can detach
 * their listeners after the fragment's fields are nulled. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.fenlalor.pcn.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Held separately from the fragment's field so unbind can still remove the listener after that
   * field is cleared.
   */
  private View logOutBtnView;

  private View tvChangeEnvView;

  private View ivBackView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or has the wrong type; the quoted text names the
    // field in that error.
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", QMUIGroupListView.class);
    view = Utils.findRequiredView(source, R.id.logOutBtn, "field 'logOutBtn' and method 'onViewClicked'");
    target.logOutBtn = Utils.castView(view, R.id.logOutBtn, "field 'logOutBtn'", Button.class);
    logOutBtnView = view;
    // A debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked only once; this also affects how the three-tap
    // counter advances.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_env, "field 'mTvChageEnv' and method 'onViewClicked'");
    target.mTvChageEnv = Utils.castView(view, R.id.tv_change_env, "field 'mTvChageEnv'", TextView.class);
    tvChangeEnvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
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
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupListView = null;
    target.logOutBtn = null;
    target.mTvChageEnv = null;
    target.mIvBack = null;

    // Listeners are detached before the references are dropped, so a late click cannot call into
    // an unbound fragment.
    logOutBtnView.setOnClickListener(null);
    logOutBtnView = null;
    tvChangeEnvView.setOnClickListener(null);
    tvChangeEnvView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
