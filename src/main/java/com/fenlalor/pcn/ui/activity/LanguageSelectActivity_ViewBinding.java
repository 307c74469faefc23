/*
 * Connects LanguageSelectActivity's top bar, three language rows and three check-mark images to
 * views found under the given root. A tap on each row goes to that row's own handler: chs to
 * clickCHS, cht to clickCHT and en to clickEN. Each row view is also kept in a private field so
 * unbind can remove its listener after the target's fields are cleared. unbind drops the target
 * last, and calling it again after that throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class LanguageSelectActivity_ViewBinding<T extends LanguageSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the simplified-Chinese row. The next two fields hold the traditional-Chinese and English
   * rows, in the order the constructor binds them.
   */
  private View view2131297261;

  private View view2131297262;

  private View view2131297263;

  @UiThread
  public LanguageSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    // The row is fetched once as a plain View so the same object can be cast into the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.language_chs_layout, "field 'language_chs_layout' and method 'clickCHS'");
    target.language_chs_layout = Utils.castView(view, R.id.language_chs_layout, "field 'language_chs_layout'", RelativeLayout.class);
    view2131297261 = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a double tap does not run clickCHS, and start MainActivity, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCHS();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_cht_layout, "field 'language_cht_layout' and method 'clickCHT'");
    target.language_cht_layout = Utils.castView(view, R.id.language_cht_layout, "field 'language_cht_layout'", RelativeLayout.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCHT();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_en_layout, "field 'language_en_layout' and method 'clickEN'");
    target.language_en_layout = Utils.castView(view, R.id.language_en_layout, "field 'language_en_layout'", RelativeLayout.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEN();
      }
    });
    // The check images take no clicks, so no view is saved for them.
    target.image_chs = Utils.findRequiredViewAsType(source, R.id.image_chs, "field 'image_chs'", ImageView.class);
    target.image_cht = Utils.findRequiredViewAsType(source, R.id.image_cht, "field 'image_cht'", ImageView.class);
    target.image_en = Utils.findRequiredViewAsType(source, R.id.image_en, "field 'image_en'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.language_chs_layout = null;
    target.language_cht_layout = null;
    target.language_en_layout = null;
    target.image_chs = null;
    target.image_cht = null;
    target.image_en = null;

    // Listeners are cleared through the saved rows, because the target's own row fields were
    // already set to null above.
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;

    this.target = null;
  }
}
