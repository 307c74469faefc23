/*
 * Connects WebsiteActivity to its layout: the constructor looks up each bound view from source,
 * stores it in the activity's fields and makes a click on customTx call target.onClick. unbind
 * reverses all of this and may run only once.
 */
package com.fenlalor.pcn.remodeling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

public class WebsiteActivity_ViewBinding<T extends WebsiteActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the customTx view so unbind can remove its click listener.
     */
    private View view2131296761;

    @UiThread
    public WebsiteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type, and the message
        // names the field.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
        target.URLTypeRecycler = Utils.findRequiredViewAsType(source, R.id.URLTypeRecycler, "field 'URLTypeRecycler'", RecyclerView.class);
        target.URLItemRecycler = Utils.findRequiredViewAsType(source, R.id.URLItemRecycler, "field 'URLItemRecycler'", RecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.customTx, "method 'onClick'");
        view2131296761 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one burst starts CustomActivity
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.tab = null;
        target.tabLayout = null;
        target.URLTypeRecycler = null;
        target.URLItemRecycler = null;
        target.contentLayout = null;

        // The listener is detached before the reference is dropped, so the view keeps no link back
        // to the activity.
        view2131296761.setOnClickListener(null);
        view2131296761 = null;

        this.target = null;
    }
}
