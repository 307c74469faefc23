/*
 * A dot indicator. initIndicator replaces all children with count 6dp views, each with 3dp margins
 * on both sides, and selects page 0. setSelectedPage gives every child a new oval drawable: blue
 * for the matching index and grey for the rest.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分页圆点指示器：initIndicator(页数) 生成圆点，setSelectedPage 高亮当前页。
 */
public class PageIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#0079FF");
    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        // With count 0 there are no children, and setSelectedPage then does nothing.
        setSelectedPage(0);
    }

    /**
     * A page outside 0 to count-1 is not clamped; every dot simply turns grey.
     */
    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable on every call, so no two dots share drawable state.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == page ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(dot);
        }
    }
}
