/*
 * Binds CustomActivity's top bar, text fields, labels and layouts to its fields. It also connects
 * three clickable views to its onViewClicked: the column row, the icon row and the complete
 * button. Views that only need a field use findRequiredViewAsType in one step, while clickable
 * ones are looked up, cast and also kept here so their listeners can be removed. unbind nulls all
 * twelve target fields, detaches the three listeners and clears target, so calling it a second
 * time throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class CustomActivity_ViewBinding<T extends CustomActivity> implements Unbinder {
  protected T target;

  private View selectColumnLayoutView;

  private View urlIconLayoutView;

  private View completeBtnView;

  @UiThread
  public CustomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the view is missing or is not a QMUITopBar, so a
    // layout change that drops an id fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.columnTv = Utils.findRequiredViewAsType(source, R.id.columnTv, "field 'columnTv'", TextView.class);
    // This layout is both a field and a click source, so the found view is cast for the field and
    // also kept in selectColumnLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.selectColumnLayout, "field 'selectColumnLayout' and method 'onViewClicked'");
    target.selectColumnLayout = Utils.castView(view, R.id.selectColumnLayout, "field 'selectColumnLayout'", RelativeLayout.class);
    selectColumnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.domainNameEt = Utils.findRequiredViewAsType(source, R.id.domainNameEt, "field 'domainNameEt'", EditText.class);
    target.URLNameLayout = Utils.findRequiredViewAsType(source, R.id.URLNameLayout, "field 'URLNameLayout'", RelativeLayout.class);
    target.domainEt = Utils.findRequiredViewAsType(source, R.id.domainEt, "field 'domainEt'", EditText.class);
    target.URLLayout = Utils.findRequiredViewAsType(source, R.id.URLLayout, "field 'URLLayout'", RelativeLayout.class);
    target.selectImageTitleTv = Utils.findRequiredViewAsType(source, R.id.selectImageTitleTv, "field 'selectImageTitleTv'", TextView.class);
    target.urlIconIv = Utils.findRequiredViewAsType(source, R.id.urlIconIv, "field 'urlIconIv'", QMUIRadiusImageView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.selectTv, "field 'selectTv'", TextView.class);
    target.urlIconNameTv = Utils.findRequiredViewAsType(source, R.id.urlIconNameTv, "field 'urlIconNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.urlIconLayout, "field 'urlIconLayout' and method 'onViewClicked'");
    target.urlIconLayout = Utils.castView(view, R.id.urlIconLayout, "field 'urlIconLayout'", ConstraintLayout.class);
    urlIconLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // completeBtn has no field on the activity; only its listener is bound, and this reference is
    // the one place it is held for unbind.
    view = Utils.findRequiredView(source, R.id.completeBtn, "method 'onViewClicked'");
    completeBtnView = view;
    // Debounced like the others, which helps keep a quick double tap on complete from posting the
    // save twice.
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

    // Each field bound in the constructor is nulled here, so a field added there must also be
    // cleared here.
    target.mTopBar = null;
    target.columnTv = null;
    target.selectColumnLayout = null;
    target.domainNameEt = null;
    target.URLNameLayout = null;
    target.domainEt = null;
    target.URLLayout = null;
    target.selectImageTitleTv = null;
    target.urlIconIv = null;
    target.selectTv = null;
    target.urlIconNameTv = null;
    target.urlIconLayout = null;

    selectColumnLayoutView.setOnClickListener(null);
    selectColumnLayoutView = null;
    urlIconLayoutView.setOnClickListener(null);
    urlIconLayoutView = null;
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    this.target = null;
  }
}
