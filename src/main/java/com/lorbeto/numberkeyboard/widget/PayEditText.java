/*
 * Shows a six-cell PIN box whose cells mirror the length of a private buffer. add appends and puts
 * a dot in the matching cell, and remove clears the last one. Reaching six characters hands the
 * whole string to the listener.
 */
package com.lorbeto.numberkeyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位密码框：每格显示一个圆点。add 追加一位，remove 删除最后一位，输满 6 位时回调 onInputFinished。
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;
    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mCells = new TextView[LENGTH];
    private OnInputFinishedListener mListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, Color.parseColor("#CCCCCC"));
        border.setColor(Color.WHITE);
        setBackground(border);
        int height = (int) (46 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(22);
            cell.setTextColor(Color.BLACK);
            mCells[i] = cell;
            addView(cell, new LayoutParams(0, height, 1));
        }
    }

    public void add(String value) {
        // A full buffer ignores further input, so the listener fires once each time the length
        // reaches six.
        if (mPassword.length() >= LENGTH) {
            return;
        }
        mPassword.append(value);
        // The dot goes at index length-1, so each call should carry one character: after "1" and
        // "2", cells 0 and 1 show dots.
        mCells[mPassword.length() - 1].setText("●");
        if (mPassword.length() == LENGTH && mListener != null) {
            mListener.onInputFinished(mPassword.toString());
        }
    }

    public void remove() {
        if (mPassword.length() == 0) {
            return;
        }
        mPassword.deleteCharAt(mPassword.length() - 1);
        // After deleting, the new length is the index of the cell that held the removed character:
        // "12" becomes "1" and cell 1 is cleared.
        mCells[mPassword.length()].setText("");
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
