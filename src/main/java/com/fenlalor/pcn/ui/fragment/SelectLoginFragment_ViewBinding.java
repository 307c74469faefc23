/*
 * Binds SelectLoginFragment's annotated views when constructed and releases them in unbind. The
 * constructor looks up each required view in source and casts it into the target's field. For the
 * four login buttons and fingerprintLogin it installs a debounced listener that forwards to
 * onViewClicked, and it keeps each of those views in a field so unbind can remove its listener.
 * unbind works once: a second call finds target null and throws.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class SelectLoginFragment_ViewBinding<T extends SelectLoginFragment> implements Unbinder {
  protected T target;

  private View view2131297527;

  private View view2131298945;

  private View view2131297629;

  private View view2131296886;

  private View view2131296898;

  @UiThread
  public SelectLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description when the layout lacks the id or
    // the view has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.normalLoginBtn, "field 'normalLoginBtn' and method 'onViewClicked'");
    target.normalLoginBtn = Utils.castView(view, R.id.normalLoginBtn, "field 'normalLoginBtn'", Button.class);
    view2131297527 = view;
    // The debounced listener drops rapid repeat clicks, so a double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatLoginBtn, "field 'weChatLoginBtn' and method 'onViewClicked'");
    target.weChatLoginBtn = Utils.castView(view, R.id.weChatLoginBtn, "field 'weChatLoginBtn'", RelativeLayout.class);
    view2131298945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLoginBtn, "field 'qqLoginBtn' and method 'onViewClicked'");
    target.qqLoginBtn = Utils.castView(view, R.id.qqLoginBtn, "field 'qqLoginBtn'", RelativeLayout.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceLoginBtn, "field 'faceLoginBtn' and method 'onViewClicked'");
    target.faceLoginBtn = Utils.castView(view, R.id.faceLoginBtn, "field 'faceLoginBtn'", Button.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fingerprintLogin has no field in the fragment, so only its listener is bound and the stored
    // view is its only reference.
    view = Utils.findRequiredView(source, R.id.fingerprintLogin, "method 'onViewClicked'");
    view2131296898 = view;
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
    // This check makes a second unbind fail at once instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.logoIv = null;
    target.normalLoginBtn = null;
    target.weChatLoginBtn = null;
    target.qqLoginBtn = null;
    target.faceLoginBtn = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131298945.setOnClickListener(null);
    view2131298945 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;

    // Clearing target last is what arms the check at the top of unbind.
    this.target = null;
  }
}
