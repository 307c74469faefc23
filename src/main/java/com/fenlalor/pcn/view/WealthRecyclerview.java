/*
 * RecyclerView for use inside a scrolling page. It turns off nested scrolling and measures tall
 * enough to show every item, so the outer container does all the scrolling.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在滚动页面里的列表：自身不参与嵌套滚动，按内容全部展开。
 */
public class WealthRecyclerview extends RecyclerView {

    public WealthRecyclerview(Context context) {
        this(context, null);
    }

    public WealthRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2 lets the list grow to fit all of its items.
        // The shift keeps the size small enough to fit MeasureSpec's size bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
