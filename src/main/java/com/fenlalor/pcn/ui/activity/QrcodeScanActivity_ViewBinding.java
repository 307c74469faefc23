/*
 * Connects QrcodeScanActivity's annotated view fields and click handlers to an inflated layout,
 * and disconnects them again. The constructor finds each required view by id and assigns it to the
 * target. Clicks on the lamp-light and photo layouts go through debouncing listeners to
 * onViewClicked. unbind clears the same fields and listeners and can succeed only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class QrcodeScanActivity_ViewBinding<T extends QrcodeScanActivity> implements Unbinder {
  protected T target;

  /**
   * The view is kept so unbind can remove the click listener set on it; photoLayoutView serves the
   * same purpose.
   */
  private View lamplightLayoutView;

  private View photoLayoutView;

  @UiThread
  public QrcodeScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and the quoted field
    // description is used in the message.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lamplightLayout, "field 'lamplightLayout' and method 'onViewClicked'");
    target.lamplightLayout = Utils.castView(view, R.id.lamplightLayout, "field 'lamplightLayout'", RelativeLayout.class);
    lamplightLayoutView = view;
    // DebouncingOnClickListener drops clicks that follow each other in quick succession, so a fast
    // double tap does not toggle the light twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoLayout, "field 'photoLayout' and method 'onViewClicked'");
    target.photoLayout = Utils.castView(view, R.id.photoLayout, "field 'photoLayout'", RelativeLayout.class);
    photoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomFunctionLayout = Utils.findRequiredViewAsType(source, R.id.bottomFunctionLayout, "field 'bottomFunctionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mZXingView = null;
    target.mTopBar = null;
    target.tv_light = null;
    target.lamplightLayout = null;
    target.photoLayout = null;
    target.bottomFunctionLayout = null;

    // Removing the listeners stops the views from keeping references to the binding and the
    // activity.
    lamplightLayoutView.setOnClickListener(null);
    lamplightLayoutView = null;
    photoLayoutView.setOnClickListener(null);
    photoLayoutView = null;

    this.target = null;
  }
}
