/*
 * Finds the six views of PublicServiceListActivity inside a source view and sends clicks on the
 * back arrow and the round search bar to its onViewClicked. The constructor type-checks each view
 * by id and keeps the two clickable views in private fields. unbind nulls the target's fields,
 * removes those two listeners and clears the target, after which another unbind throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.fenlalor.pcn.R;

public class PublicServiceListActivity_ViewBinding<T extends PublicServiceListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener. The next field holds the search-bar view for
   * the same reason.
   */
  private View view2131297153;

  private View view2131297623;

  @UiThread
  public PublicServiceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // The search bar must be a QMUIRoundRelativeLayout. Its click reaches the same onViewClicked
    // as the back arrow, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.qmui_ll, "field 'mQmuiLl' and method 'onViewClicked'");
    target.mQmuiLl = Utils.castView(view, R.id.qmui_ll, "field 'mQmuiLl'", QMUIRoundRelativeLayout.class);
    view2131297623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRyPublicServiceList = Utils.findRequiredViewAsType(source, R.id.ry_public_service_list, "field 'mRyPublicServiceList'", RecyclerView.class);
    // Both RecyclerViews must exist in the layout. The activity switches their visibility; this
    // binding only assigns them.
    target.mRyPublicServiceSearchList = Utils.findRequiredViewAsType(source, R.id.ry_public_service_search_list, "field 'mRyPublicServiceSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // An unbind call after the target has been cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mEdtSearch = null;
    target.mTvSearch = null;
    target.mQmuiLl = null;
    target.mRyPublicServiceList = null;
    target.mRyPublicServiceSearchList = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;

    this.target = null;
  }
}
