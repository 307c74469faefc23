/*
 * Lays out twelve keys on a three-column grid in code and forwards each click, with its position
 * and label, to one listener. Row and column come from the position, and columns stretch by equal
 * weight. One-dp margins let the grey grid background show as lines between the white keys.
 */
package com.lorbeto.numberkeyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * 数字键盘，4 行 3 列。位置 0-8 为 1-9，9 为"取消"，10 为 0，11 为"删除"；点击回调 onKeyClick(位置, 键值)。
 */
public class Keyboard extends GridLayout {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "删除"};
    private OnClickKeyboardListener mListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        int gap = (int) getResources().getDisplayMetrics().density;
        int keyHeight = (int) (50 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < KEYS.length; i++) {
            final int position = i;
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            // Positions 9 and 11 are the two action keys: they get smaller text and the grid's
            // grey, so they blend into the background.
            key.setTextSize(i == 9 || i == 11 ? 16 : 22);
            key.setTextColor(Color.parseColor("#333333"));
            key.setGravity(Gravity.CENTER);
            key.setBackgroundColor(i == 9 || i == 11 ? Color.parseColor("#D2D5DB") : Color.WHITE);
            // The listener is read at click time, so it may be set after construction; with none
            // set, clicks do nothing.
            key.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onKeyClick(position, KEYS[position]);
                }
            });
            // Position 10 lands in row 3, column 1, the bottom middle; width 0 with weight 1
            // splits each row into thirds.
            LayoutParams lp = new LayoutParams(spec(i / 3), spec(i % 3, 1f));
            lp.width = 0;
            lp.height = keyHeight;
            lp.setMargins(gap, gap, gap, gap);
            addView(key, lp);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
