/*
 * A refresh header for the SmartRefreshLayout library, built in code. A 20dp ProgressBar and a
 * grey text line sit centred in a horizontal row with 12dp vertical padding. getView returns the
 * layout itself, so the library adds this view as the header.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新头：转圈加"正在刷新..."文字。
 */
public class LoadingHeader extends LinearLayout implements RefreshHeader {

    public LoadingHeader(Context context) {
        this(context, null);
    }

    public LoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("正在刷新...");
        text.setTextColor(Color.parseColor("#999999"));
        // Half of the 12dp padding separates the text from the spinner.
        text.setPadding(pad / 2, 0, 0, 0);
        addView(text);
    }

    @Override
    public View getView() {
        return this;
    }
}
