/*
 * Connects an InvitationFriendActivity's view fields to the views found under a given root, and
 * sends taps on two of those views to the activity's onClick. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the target. It also keeps the two
 * clickable views in private fields so that unbind can detach their listeners later. unbind nulls
 * every bound field, removes both listeners and then drops the target, so a second call throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nanchen.wavesidebar.WaveSideBarView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class InvitationFriendActivity_ViewBinding<T extends InvitationFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_choose view so unbind can still reach it to clear its listener after the target's
   * field has been set to null.
   */
  private View view2131298543;

  /**
   * Holds the checkbox view for the same reason.
   */
  private View view2131296553;

  @UiThread
  public InvitationFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_friend, "field 'mRecyclerView'", RecyclerView.class);
    // The view is fetched once as a plain View so the same object can be cast into the field and
    // also given the listener. The description names both uses for the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'onClick'");
    target.tv_choose = Utils.castView(view, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    view2131298543 = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchEditText'", EditText.class);
    target.mWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mWaveSideBarView'", WaveSideBarView.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onClick'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view2131296553 = view;
    // Both listeners call the same target.onClick with the tapped view, which is how it tells
    // tv_choose from checkbox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so a repeated call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.tv_choose = null;
    target.mSearchEditText = null;
    target.mWaveSideBarView = null;
    target.checkbox = null;
    target.view_empty = null;
    target.rl_bottom = null;
    target.tv_tip = null;

    // The anonymous listeners capture target, so they are removed from the saved views instead of
    // being left attached.
    view2131298543.setOnClickListener(null);
    view2131298543 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;

    // Clearing target last is what the null check above relies on to detect a used binding.
    this.target = null;
  }
}
