/*
 * Binds the friend-selection screen's views into a SelectFriendActivity. A back icon, a finish
 * text and a rounded layout all forward clicks to onViewClicked; the search box, the friend list
 * with its index bar and hint, and the search-result list are plain fields. The three clickable
 * views are also kept here so unbind can detach their listeners after nulling each target field.
 * unbind then clears the target, so a second call throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.fenlalor.pcn.R;

public class SelectFriendActivity_ViewBinding<T extends SelectFriendActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the guard in unbind depends on this.
   */
  protected T target;

  /**
   * Holds the back icon so unbind can detach its listener; the next two fields do the same for the
   * finish text and the rounded layout.
   */
  private View view2131297153;

  private View view2131298599;

  private View view2131297624;

  @UiThread
  public SelectFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View so that the one instance both fills the typed field and is kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131297153 = view;
    // All three listeners call one method, so the target must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    view2131298599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qmui_rl, "field 'mQmuiRl' and method 'onViewClicked'");
    target.mQmuiRl = Utils.castView(view, R.id.qmui_rl, "field 'mQmuiRl'", QMUIRoundRelativeLayout.class);
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a wrong view type throws, with the description string naming the field,
    // instead of leaving it null.
    target.mRyFriend = Utils.findRequiredViewAsType(source, R.id.ry_friend, "field 'mRyFriend'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mFrAllFriend = Utils.findRequiredViewAsType(source, R.id.fr_all_friend, "field 'mFrAllFriend'", FrameLayout.class);
    target.mRySearchResult = Utils.findRequiredViewAsType(source, R.id.ry_search_result, "field 'mRySearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here rather than reaching the already-nulled holders below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvFinish = null;
    target.mEdtSearch = null;
    target.mTvSearch = null;
    target.mQmuiRl = null;
    target.mRyFriend = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.mFrAllFriend = null;
    target.mRySearchResult = null;

    // Detaching the listeners drops the anonymous classes' references to the target.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131298599.setOnClickListener(null);
    view2131298599 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;

    // Cleared last so that any later call meets the guard.
    this.target = null;
  }
}
