// Stand-in for SmartRefreshLayout 1.x (not served by Maven): only the members PCN calls.
// Pull-to-refresh on the support SwipeRefreshLayout: a pull calls the OnRefreshListener,
// finishRefresh() stops the spinner. The spinner is SwipeRefreshLayout's own: a custom header is accepted and not drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    /** Loading more is never offered by this stand-in. */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
