/*
 * Connects NewVersionHomeFragment to its layout. The constructor finds each required view in
 * source, stores it in the fragment's fields, and attaches debounced click listeners to seven
 * views that all forward to the fragment's onClick. unbind reverses this by nulling those fields,
 * removing the listeners and dropping the fragment reference, so it can run once per binding and a
 * second call throws. source must already contain every looked-up view, because each lookup is
 * required.
 */
package com.fenlalor.pcn.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.Spinner.MySpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * T limits target to NewVersionHomeFragment or a subclass of it, so the same binding code fills
 * that fragment's fields.
 */
public class NewVersionHomeFragment_ViewBinding<T extends NewVersionHomeFragment> implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how unbind detects a
     * repeated call.
     */
    protected T target;

    /**
     * Each view field below keeps one clickable view (iv_add, tv_more_notice, tv_all_desk,
     * iv_sign, iv_white_scan, iv_black_scan and iv_search, in the order they are assigned) so that
     * unbind can clear its listener.
     */
    private View view2131297145;

    private View view2131298670;

    private View view2131298504;

    private View view2131297235;

    private View view2131297247;

    private View view2131297158;

    private View view2131297229;

    /**
     * Runs on the UI thread. findRequiredViewAsType throws an exception naming the field when the
     * id is missing from source or the view has another type, so a layout change that drops or
     * retypes one of these views breaks binding at once.
     */
    @UiThread
    public NewVersionHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Temporary reused for each clickable view before it is copied into its own field.
        View view;
        target.frag_container = Utils.findRequiredViewAsType(source, R.id.frag_container, "field 'frag_container'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.newsRecycle = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'newsRecycle'", RecyclerView.class);
        target.ll_searchBar_top = Utils.findRequiredViewAsType(source, R.id.ll_searchBar_top, "field 'll_searchBar_top'", LinearLayout.class);
        target.ll_searchBar = Utils.findRequiredViewAsType(source, R.id.ll_searchBar, "field 'll_searchBar'", LinearLayout.class);
        target.ly_parent_search = Utils.findRequiredViewAsType(source, R.id.ly_parent_search, "field 'ly_parent_search'", RelativeLayout.class);
        // tab is a second TabLayout, separate from mTabLayout, bound from the id tab.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        // Field names and ids do not pair by name: tvWeatherCity takes tv_weather and tvWeather
        // takes tv_weather2, so keep this pairing when editing the layout.
        target.tvWeatherCity = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeatherCity'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather2, "field 'tvWeather'", TextView.class);
        target.ly_my_desk = Utils.findRequiredViewAsType(source, R.id.ly_my_desk, "field 'ly_my_desk'", RelativeLayout.class);
        target.frag_container_center = Utils.findRequiredViewAsType(source, R.id.frag_container_center, "field 'frag_container_center'", FrameLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MySpinner.class);
        target.browserHintEv = Utils.findRequiredViewAsType(source, R.id.browserHintEv, "field 'browserHintEv'", EditText.class);
        target.iv_center_ad = Utils.findRequiredViewAsType(source, R.id.iv_center_ad, "field 'iv_center_ad'", ImageView.class);
        target.iv_top_ad = Utils.findRequiredViewAsType(source, R.id.iv_top_ad, "field 'iv_top_ad'", ImageView.class);
        // Click views are looked up with findRequiredView and no type check, since they only need
        // a listener; the description string names the method they trigger.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view2131297145 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a fast
        // double tap reaches onClick once. All seven listeners share target.onClick, which must
        // tell the views apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_notice, "method 'onClick'");
        view2131298670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_desk, "method 'onClick'");
        view2131298504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sign, "method 'onClick'");
        view2131297235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The white and black scan icons get separate listeners but the same handler, so both end
        // in whatever onClick does for their ids.
        view = Utils.findRequiredView(source, R.id.iv_white_scan, "method 'onClick'");
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_black_scan, "method 'onClick'");
        view2131297158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last binding; once it is done, every field listed here is set on target.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view2131297229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the fragment's view fields so they no longer point at its views; any fragment
        // code that runs after unbind sees null here.
        target.frag_container = null;
        target.refreshLayout = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mTabLayout = null;
        target.newsRecycle = null;
        target.ll_searchBar_top = null;
        target.ll_searchBar = null;
        target.ly_parent_search = null;
        target.tab = null;
        target.marqueeView = null;
        target.tvTemp = null;
        target.tvWeatherCity = null;
        target.tvWeather = null;
        target.ly_my_desk = null;
        target.frag_container_center = null;
        target.spinner = null;
        target.browserHintEv = null;
        target.iv_center_ad = null;
        target.iv_top_ad = null;

        // Each listener is removed before its field is nulled, because the field is the only
        // handle this class keeps on that view.
        view2131297145.setOnClickListener(null);
        view2131297145 = null;
        view2131298670.setOnClickListener(null);
        view2131298670 = null;
        view2131298504.setOnClickListener(null);
        view2131298504 = null;
        view2131297235.setOnClickListener(null);
        view2131297235 = null;
        view2131297247.setOnClickListener(null);
        view2131297247 = null;
        view2131297158.setOnClickListener(null);
        view2131297158 = null;
        view2131297229.setOnClickListener(null);
        view2131297229 = null;

        // Cleared last; this null is what makes a repeated unbind throw.
        this.target = null;
    }
}
