/*
 * Binds the search screen's views from a source view into the fields of a SearchActivity, and
 * sends clicks on the cancel text and on the recent-history delete icon to the target's
 * onViewClicked. The constructor looks up each required view and casts it to the declared type. It
 * also keeps the two clickable views in its own fields. unbind then nulls every target field,
 * detaches both listeners and clears the target, so it can succeed only once per binding.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.Spinner.MySpinner;
import com.fenlalor.pcn.view.flowlayout.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Keeps the cancel view so unbind can remove its click listener.
   */
  private View view2131296501;

  /**
   * Keeps the delete-icon view for the same reason.
   */
  private View view2131297949;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetching a plain View first lets the same instance be cast into the field and also kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    view2131296501 = view;
    // Both listeners call the same onViewClicked with the clicked view, so the target must tell
    // the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws, using the description string to name the field, when the id is absent or
    // the view has another type; the field is never left null.
    target.toolbarSpinner = Utils.findRequiredViewAsType(source, R.id.toolbar_spinner, "field 'toolbarSpinner'", MySpinner.class);
    target.toolbarBrowserHintTv = Utils.findRequiredViewAsType(source, R.id.toolbar_browserHintTv, "field 'toolbarBrowserHintTv'", EditText.class);
    target.toolbarBrowserSeachIv = Utils.findRequiredViewAsType(source, R.id.toolbar_browserSeachIv, "field 'toolbarBrowserSeachIv'", ImageView.class);
    target.searchBoxLayout = Utils.findRequiredViewAsType(source, R.id.searchBoxLayout, "field 'searchBoxLayout'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.recentlyTitleTv = Utils.findRequiredViewAsType(source, R.id.recentlyTitleTv, "field 'recentlyTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recentlyDeleteIv, "field 'recentlyDeleteIv' and method 'onViewClicked'");
    target.recentlyDeleteIv = Utils.castView(view, R.id.recentlyDeleteIv, "field 'recentlyDeleteIv'", ImageView.class);
    view2131297949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recentlyTitleLayout = Utils.findRequiredViewAsType(source, R.id.recentlyTitleLayout, "field 'recentlyTitleLayout'", RelativeLayout.class);
    target.recentlyFv = Utils.findRequiredViewAsType(source, R.id.recentlyFv, "field 'recentlyFv'", FlowLayout.class);
    target.hotTitleTv = Utils.findRequiredViewAsType(source, R.id.hotTitleTv, "field 'hotTitleTv'", TextView.class);
    target.hotSearchFv = Utils.findRequiredViewAsType(source, R.id.hotSearchFv, "field 'hotSearchFv'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing the already-nulled listener holders below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelTv = null;
    target.toolbarSpinner = null;
    target.toolbarBrowserHintTv = null;
    target.toolbarBrowserSeachIv = null;
    target.searchBoxLayout = null;
    target.titleLayout = null;
    target.recentlyTitleTv = null;
    target.recentlyDeleteIv = null;
    target.recentlyTitleLayout = null;
    target.recentlyFv = null;
    target.hotTitleTv = null;
    target.hotSearchFv = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131297949.setOnClickListener(null);
    view2131297949 = null;

    // Clearing the target last makes any later call hit the guard above.
    this.target = null;
  }
}
