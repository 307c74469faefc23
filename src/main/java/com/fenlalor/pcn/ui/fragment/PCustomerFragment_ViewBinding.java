/*
 * Wires the views of a customer fragment's layout into the fragment's fields and routes six of
 * those views' clicks to the fragment's onViewClicked. The constructor looks up every view under
 * source by resource id and casts it to the field's declared type. It keeps each clickable view in
 * a private field and gives it a debouncing listener. unbind reverses this: it nulls every bound
 * field, detaches the six listeners and clears target. The constructor is meant to run once on the
 * inflated layout and unbind once at teardown, since a second unbind throws.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * The bound type T is the fragment or a subclass of it, so the generic target gives direct access
 * to the fragment's package-visible fields and to its onViewClicked method.
 */
public class PCustomerFragment_ViewBinding<T extends PCustomerFragment> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which uses null here as its marker that the
     * bindings are already cleared.
     */
    protected T target;

    /**
     * Each of these six fields holds one clickable view found in the constructor, kept only so
     * unbind can remove its listener; view2131297405 holds ll_wealth_type, view2131297356 ll_gem,
     * view2131297169 iv_common_problem, view2131297171 iv_contact_customer_service, view2131297367
     * ll_invite_friend and view2131297368 ll_invite_friend_group.
     */
    private View view2131297405;
    private View view2131297356;
    private View view2131297169;
    private View view2131297171;
    private View view2131297367;
    private View view2131297368;

    /**
     * Every lookup is required: a missing id or a view of the wrong class fails with an exception
     * whose message carries the quoted field text, so the layout must contain all these ids.
     */
    @UiThread
    public PCustomerFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // Scratch variable reused for each clickable view, because the same view is needed as a
        // field value, as a saved reference and as a listener host.
        View view;
        target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBanner'", XBanner.class);
        target.mTvWealth = Utils.findRequiredViewAsType(source, R.id.tv_wealth, "field 'mTvWealth'", TextView.class);
        target.mTvUv = Utils.findRequiredViewAsType(source, R.id.tv_uv, "field 'mTvUv'", TextView.class);
        target.mLLUv = Utils.findRequiredViewAsType(source, R.id.LL_uv, "field 'mLLUv'", LinearLayout.class);
        target.mTvCv = Utils.findRequiredViewAsType(source, R.id.tv_cv, "field 'mTvCv'", TextView.class);
        target.mLlCv = Utils.findRequiredViewAsType(source, R.id.ll_cv, "field 'mLlCv'", LinearLayout.class);
        target.mTvPCoint = Utils.findRequiredViewAsType(source, R.id.tv_p_coint, "field 'mTvPCoint'", TextView.class);
        target.mLlPCoint = Utils.findRequiredViewAsType(source, R.id.ll_p_coint, "field 'mLlPCoint'", LinearLayout.class);
        target.mTvDos = Utils.findRequiredViewAsType(source, R.id.tv_dos, "field 'mTvDos'", TextView.class);
        target.mLlDos = Utils.findRequiredViewAsType(source, R.id.ll_dos, "field 'mLlDos'", LinearLayout.class);
        // Clickable views are found first and cast in a separate step, and the description names
        // both the field and the method, so a failure reports that both depend on this id.
        view = Utils.findRequiredView(source, R.id.ll_wealth_type, "field 'mLlWealthType' and method 'onViewClicked'");
        target.mLlWealthType = Utils.castView(view, R.id.ll_wealth_type, "field 'mLlWealthType'", LinearLayout.class);
        // Saved so unbind can reach this view later even after the fragment's own field has been
        // nulled.
        view2131297405 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a rapid double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners forward to the same method, so onViewClicked must branch on
                // v.getId() to tell the views apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gem, "field 'mLlGem' and method 'onViewClicked'");
        target.mLlGem = Utils.castView(view, R.id.ll_gem, "field 'mLlGem'", LinearLayout.class);
        view2131297356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The green, yellow and red groups each bind the same five views: icon, tip button,
        // relative layout, added-number text and enclosing constraint layout.
        target.mIvGemGreen = Utils.findRequiredViewAsType(source, R.id.iv_gem_green, "field 'mIvGemGreen'", ImageView.class);
        target.mGreenTip = Utils.findRequiredViewAsType(source, R.id.qb_green_gem_tip, "field 'mGreenTip'", QMUIRoundButton.class);
        target.mRlGemGreen = Utils.findRequiredViewAsType(source, R.id.rl_gem_green, "field 'mRlGemGreen'", RelativeLayout.class);
        target.mTvAddGreenNum = Utils.findRequiredViewAsType(source, R.id.tv_add_green_num, "field 'mTvAddGreenNum'", TextView.class);
        target.mCtlGemGreen = Utils.findRequiredViewAsType(source, R.id.ctl_gem_green, "field 'mCtlGemGreen'", ConstraintLayout.class);
        target.mIvGemYellow = Utils.findRequiredViewAsType(source, R.id.iv_gem_yellow, "field 'mIvGemYellow'", ImageView.class);
        target.mYellowTip = Utils.findRequiredViewAsType(source, R.id.qb_yellow_gem_tip, "field 'mYellowTip'", QMUIRoundButton.class);
        target.mRlGemYellow = Utils.findRequiredViewAsType(source, R.id.rl_gem_yellow, "field 'mRlGemYellow'", RelativeLayout.class);
        target.mTvAddYellowNum = Utils.findRequiredViewAsType(source, R.id.tv_add_yellow_num, "field 'mTvAddYellowNum'", TextView.class);
        target.mCtlGemYellow = Utils.findRequiredViewAsType(source, R.id.ctl_gem_yellow, "field 'mCtlGemYellow'", ConstraintLayout.class);
        target.mIvGemRed = Utils.findRequiredViewAsType(source, R.id.iv_gem_red, "field 'mIvGemRed'", ImageView.class);
        target.mRedTip = Utils.findRequiredViewAsType(source, R.id.qb_red_gem_tip, "field 'mRedTip'", QMUIRoundButton.class);
        target.mRlGemRed = Utils.findRequiredViewAsType(source, R.id.rl_gem_red, "field 'mRlGemRed'", RelativeLayout.class);
        target.mTvAddRedNum = Utils.findRequiredViewAsType(source, R.id.tv_add_red_num, "field 'mTvAddRedNum'", TextView.class);
        target.mCtlGemRed = Utils.findRequiredViewAsType(source, R.id.ctl_gem_red, "field 'mCtlGemRed'", ConstraintLayout.class);
        target.mCtlWealthTop = Utils.findRequiredViewAsType(source, R.id.ctl_wealth_top, "field 'mCtlWealthTop'", ConstraintLayout.class);
        target.mRyWealth = Utils.findRequiredViewAsType(source, R.id.ry_wealth, "field 'mRyWealth'", RecyclerView.class);
        target.mTvLatestEvents = Utils.findRequiredViewAsType(source, R.id.tv_latest_events, "field 'mTvLatestEvents'", TextView.class);
        target.mRyLatestEvents = Utils.findRequiredViewAsType(source, R.id.ry_latest_events, "field 'mRyLatestEvents'", RecyclerView.class);
        target.mTvMyFriends = Utils.findRequiredViewAsType(source, R.id.tv_my_friends, "field 'mTvMyFriends'", TextView.class);
        target.mRyLatestInviteFriend = Utils.findRequiredViewAsType(source, R.id.ry_latest_invite_friend, "field 'mRyLatestInviteFriend'", RecyclerView.class);
        target.mIvInviteFriend = Utils.findRequiredViewAsType(source, R.id.iv_invite_friend, "field 'mIvInviteFriend'", ImageView.class);
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.iv_common_problem, "field 'mIvCommonProblem' and method 'onViewClicked'");
        target.mIvCommonProblem = Utils.castView(view, R.id.iv_common_problem, "field 'mIvCommonProblem'", ImageView.class);
        view2131297169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_contact_customer_service, "field 'mIvContactCustomerService' and method 'onViewClicked'");
        target.mIvContactCustomerService = Utils.castView(view, R.id.iv_contact_customer_service, "field 'mIvContactCustomerService'", ImageView.class);
        view2131297171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pull-to-refresh container and the recycler views are bound here, and the fragment is
        // left to configure them.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mTvAddFirend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFirend'", TextView.class);
        target.mTvTotalFirend = Utils.findRequiredViewAsType(source, R.id.tv_total_friend, "field 'mTvTotalFirend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_invite_friend, "field 'mLlInviterFriend' and method 'onViewClicked'");
        target.mLlInviterFriend = Utils.castView(view, R.id.ll_invite_friend, "field 'mLlInviterFriend'", LinearLayout.class);
        view2131297367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_invite_friend_group, "field 'mLlInviteFriendGroup' and method 'onViewClicked'");
        target.mLlInviteFriendGroup = Utils.castView(view, R.id.ll_invite_friend_group, "field 'mLlInviteFriendGroup'", LinearLayout.class);
        view2131297368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding; after this the fragment may use every field listed above.
        target.clTopRoot = Utils.findRequiredViewAsType(source, R.id.cl_topRoot, "field 'clTopRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise throw a NullPointerException on
        // the listener fields nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the fragment's references to the view hierarchy, so the
        // fragment object can outlive its views without holding them.
        target.mXBanner = null;
        target.mTvWealth = null;
        target.mTvUv = null;
        target.mLLUv = null;
        target.mTvCv = null;
        target.mLlCv = null;
        target.mTvPCoint = null;
        target.mLlPCoint = null;
        target.mTvDos = null;
        target.mLlDos = null;
        target.mLlWealthType = null;
        target.mLlGem = null;
        target.mIvGemGreen = null;
        target.mGreenTip = null;
        target.mRlGemGreen = null;
        target.mTvAddGreenNum = null;
        target.mCtlGemGreen = null;
        target.mIvGemYellow = null;
        target.mYellowTip = null;
        target.mRlGemYellow = null;
        target.mTvAddYellowNum = null;
        target.mCtlGemYellow = null;
        target.mIvGemRed = null;
        target.mRedTip = null;
        target.mRlGemRed = null;
        target.mTvAddRedNum = null;
        target.mCtlGemRed = null;
        target.mCtlWealthTop = null;
        target.mRyWealth = null;
        target.mTvLatestEvents = null;
        target.mRyLatestEvents = null;
        target.mTvMyFriends = null;
        target.mRyLatestInviteFriend = null;
        target.mIvInviteFriend = null;
        target.mTvService = null;
        target.mGuideline = null;
        target.mIvCommonProblem = null;
        target.mIvContactCustomerService = null;
        target.refreshLayout = null;
        target.mTvAddFirend = null;
        target.mTvTotalFirend = null;
        target.mLlInviterFriend = null;
        target.mTvTitle = null;
        target.mLlInviteFriendGroup = null;
        target.clTopRoot = null;

        // The anonymous listeners capture target, so clearing them removes the views' references
        // back to the fragment; this needs the saved views because the fragment's fields are
        // already null.
        view2131297405.setOnClickListener(null);
        view2131297405 = null;
        view2131297356.setOnClickListener(null);
        view2131297356 = null;
        view2131297169.setOnClickListener(null);
        view2131297169 = null;
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
        view2131297367.setOnClickListener(null);
        view2131297367 = null;
        view2131297368.setOnClickListener(null);
        view2131297368 = null;

        // Cleared last, so a repeat call trips the guard at the top instead of touching the nulled
        // views.
        this.target = null;
    }
}
