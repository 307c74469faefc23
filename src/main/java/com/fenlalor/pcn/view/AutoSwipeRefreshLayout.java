/*
 * Lets a refresh start from code. setOnRefreshListener remembers the listener, and autoRefresh
 * shows the spinner and calls that listener directly, because setRefreshing(true) alone never
 * fires onRefresh.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 可代码触发刷新的下拉刷新布局：autoRefresh() 显示刷新圈并回调 onRefresh。
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener mListener;

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        mListener = listener;
    }

    public void autoRefresh() {
        setRefreshing(true);
        // With no listener set, autoRefresh only shows the spinner.
        if (mListener != null) {
            mListener.onRefresh();
        }
    }
}
