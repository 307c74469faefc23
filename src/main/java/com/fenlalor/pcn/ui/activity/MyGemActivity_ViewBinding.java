/*
 * Binds the views of the MyGemActivity layout into the activity's fields and sends clicks on ten
 * views to the activity's single onViewClicked handler. The handler receives the clicked view, so
 * it can tell the ten apart by id. The constructor looks up each view in the source hierarchy by
 * id and casts it where a typed field needs it. It also keeps a private reference to every
 * clickable view. unbind undoes this once: it nulls the activity's fields and detaches each stored
 * listener, and a second call throws IllegalStateException.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.stx.xhb.xbanner.XBanner;

public class MyGemActivity_ViewBinding<T extends MyGemActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks bindings that have already been cleared.
   */
  protected T target;

  /**
   * Each of the ten private View fields from here down stores one clickable view. This lets unbind
   * remove its listener without going back through the activity's fields.
   */
  private View mIvBackView;

  private View mTvDescriptionView;

  private View mQbSeeDetailView;

  private View mIvIllustrateView;

  private View mTvCvReceiveView;

  private View mTvDosReceiveView;

  private View mTvSeeHistoryView;

  /**
   * The three gem rows have no field on the activity, so these references are the only way the
   * binding can reach them again in unbind.
   */
  private View mLlGemGreenView;

  private View mLlGemYellowView;

  private View mLlGemRedView;

  @UiThread
  public MyGemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the source hierarchy,
    // and the quoted description goes into that error message. A layout missing iv_back therefore
    // breaks binding at once rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned, and
    // reports the field name if it is not.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // ButterKnife's DebouncingOnClickListener filters out repeated clicks in quick succession, so
    // a fast double tap does not invoke onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps a path to
        // the activity until unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handler use findRequiredViewAsType, which does the
    // lookup and the type check in one call. No private reference is kept for them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'mTvDescription' and method 'onViewClicked'");
    target.mTvDescription = Utils.castView(view, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    mTvDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_see_detail, "field 'mQbSeeDetail' and method 'onViewClicked'");
    target.mQbSeeDetail = Utils.castView(view, R.id.qb_see_detail, "field 'mQbSeeDetail'", QMUIRoundButton.class);
    mQbSeeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGemGreenNum = Utils.findRequiredViewAsType(source, R.id.tv_gem_green_num, "field 'mTvGemGreenNum'", TextView.class);
    target.mTvGemGreenAdd = Utils.findRequiredViewAsType(source, R.id.tv_gem_green_add, "field 'mTvGemGreenAdd'", TextView.class);
    target.mTvGemYellowNum = Utils.findRequiredViewAsType(source, R.id.tv_gem_yellow_num, "field 'mTvGemYellowNum'", TextView.class);
    target.mTvGemYellowAdd = Utils.findRequiredViewAsType(source, R.id.tv_gem_yellow_add, "field 'mTvGemYellowAdd'", TextView.class);
    target.mTvGemRedNum = Utils.findRequiredViewAsType(source, R.id.tv_gem_red_num, "field 'mTvGemRedNum'", TextView.class);
    target.mTvGemRedAdd = Utils.findRequiredViewAsType(source, R.id.tv_gem_red_add, "field 'mTvGemRedAdd'", TextView.class);
    target.mTvGemQuotaDay = Utils.findRequiredViewAsType(source, R.id.tv_gem_quota_day, "field 'mTvGemQuotaDay'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvMin'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mLlQuotaReceiveTime = Utils.findRequiredViewAsType(source, R.id.ll_quota_receive_time, "field 'mLlQuotaReceiveTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_illustrate, "field 'mIvIllustrate' and method 'onViewClicked'");
    target.mIvIllustrate = Utils.castView(view, R.id.iv_illustrate, "field 'mIvIllustrate'", ImageView.class);
    mIvIllustrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCvQuota = Utils.findRequiredViewAsType(source, R.id.tv_cv_quota, "field 'mTvCvQuota'", TextView.class);
    target.mTvCvNum = Utils.findRequiredViewAsType(source, R.id.tv_cv_num, "field 'mTvCvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cv_receive, "field 'mTvCvReceive' and method 'onViewClicked'");
    target.mTvCvReceive = Utils.castView(view, R.id.tv_cv_receive, "field 'mTvCvReceive'", TextView.class);
    mTvCvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mViewDivide is assigned as a plain View, so no cast or type check is made for it.
    target.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
    target.mTvDosQuota = Utils.findRequiredViewAsType(source, R.id.tv_dos_quota, "field 'mTvDosQuota'", TextView.class);
    target.mTvDosNum = Utils.findRequiredViewAsType(source, R.id.tv_dos_num, "field 'mTvDosNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dos_receive, "field 'mTvDosReceive' and method 'onViewClicked'");
    target.mTvDosReceive = Utils.castView(view, R.id.tv_dos_receive, "field 'mTvDosReceive'", TextView.class);
    mTvDosReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBanner'", XBanner.class);
    target.mTvCVMonthReceive = Utils.findRequiredViewAsType(source, R.id.tv_month_can_receive, "field 'mTvCVMonthReceive'", TextView.class);
    target.mTvDosMonthReceive = Utils.findRequiredViewAsType(source, R.id.tv_dos_month_can_receive, "field 'mTvDosMonthReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_history, "field 'mTvSeeHistory' and method 'onViewClicked'");
    target.mTvSeeHistory = Utils.castView(view, R.id.tv_see_history, "field 'mTvSeeHistory'", TextView.class);
    mTvSeeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    // The gem rows are bound only for clicks, which is why the description names just the method
    // and nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.ll_gem_green, "method 'onViewClicked'");
    mLlGemGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gem_yellow, "method 'onViewClicked'");
    mLlGemYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gem_red, "method 'onViewClicked'");
    mLlGemRedView = view;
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
    // The target is copied locally and this.target is cleared before the fields, so a repeated
    // unbind fails the null check instead of touching the views again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor assigned releases the activity's references to the view
    // hierarchy; each field set in the constructor needs a matching line here.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mQbSeeDetail = null;
    target.mTvGemGreenNum = null;
    target.mTvGemGreenAdd = null;
    target.mTvGemYellowNum = null;
    target.mTvGemYellowAdd = null;
    target.mTvGemRedNum = null;
    target.mTvGemRedAdd = null;
    target.mTvGemQuotaDay = null;
    target.mTvHour = null;
    target.mTvMin = null;
    target.mTvSecond = null;
    target.mLlQuotaReceiveTime = null;
    target.mIvIllustrate = null;
    target.mTvCvQuota = null;
    target.mTvCvNum = null;
    target.mTvCvReceive = null;
    target.mViewDivide = null;
    target.mTvDosQuota = null;
    target.mTvDosNum = null;
    target.mTvDosReceive = null;
    target.mXBanner = null;
    target.mTvCVMonthReceive = null;
    target.mTvDosMonthReceive = null;
    target.mTvSeeHistory = null;
    target.mRlTop = null;

    // Setting each stored listener to null breaks the path from the view to the activity that the
    // captured target created, and then the stored reference itself is dropped.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvDescriptionView.setOnClickListener(null);
    mTvDescriptionView = null;
    mQbSeeDetailView.setOnClickListener(null);
    mQbSeeDetailView = null;
    mIvIllustrateView.setOnClickListener(null);
    mIvIllustrateView = null;
    mTvCvReceiveView.setOnClickListener(null);
    mTvCvReceiveView = null;
    mTvDosReceiveView.setOnClickListener(null);
    mTvDosReceiveView = null;
    mTvSeeHistoryView.setOnClickListener(null);
    mTvSeeHistoryView = null;
    mLlGemGreenView.setOnClickListener(null);
    mLlGemGreenView = null;
    mLlGemYellowView.setOnClickListener(null);
    mLlGemYellowView = null;
    mLlGemRedView.setOnClickListener(null);
    mLlGemRedView = null;
  }
}
