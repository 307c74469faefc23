/*
 * A bar indicator. initIndicator stores the selected and normal drawable resource ids, rebuilds
 * count bars of 16x3dp with 3dp margins on each side, and selects page 0. setSelectedPage sets
 * each bar's background to one of the two resources by index.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分页条形指示器，选中和未选中的样式由调用方给出的两个 drawable 决定。
 */
public class PageRectIndicatorView extends LinearLayout {

    private int mSelectedRes;
    private int mNormalRes;

    public PageRectIndicatorView(Context context) {
        this(context, null);
    }

    public PageRectIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count, int selectedRes, int normalRes) {
        mSelectedRes = selectedRes;
        mNormalRes = normalRes;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            LayoutParams lp = new LayoutParams((int) (16 * density), (int) (3 * density));
            lp.leftMargin = lp.rightMargin = (int) (3 * density);
            addView(new View(getContext()), lp);
        }
        setSelectedPage(0);
    }

    /**
     * A page number that matches no index gives every bar the normal resource.
     */
    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == page ? mSelectedRes : mNormalRes);
        }
    }
}
