/*
 * Builds a Dialog in code as either a centred alert or a full-width sheet at the bottom. It has an
 * optional title and message, a container for extra input views, and a set of buttons. The
 * constructor builds the whole view tree, and every button goes through addButton, which sends its
 * position to the single listener and then closes the dialog. addExtView, setCancelable, show and
 * dismiss all act on the same Dialog. Sizes given in dp are turned into pixels with the screen
 * density.
 */
package com.fenlalor.pcn.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框 / 底部菜单。按钮位置：取消为 -1，其余按 destructive、others 的顺序从 0 编号。
 * 点任一按钮先回调监听再关闭。默认点外部和返回键不关闭，可用 setCancelable 打开。
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    /**
     * Created in the constructor and used by every public method. show() and dismiss() are thin
     * wrappers around it.
     */
    private final Dialog mDialog;
    /**
     * Sits between the message and the buttons, so views added through addExtView appear there in
     * the order they are added.
     */
    private final LinearLayout mExtContainer;
    /**
     * May be null. Buttons then only close the dialog.
     */
    private final OnItemClickListener mListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        mListener = listener;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The style decides button direction, where Cancel goes, how wide the window is and its
        // gravity.
        boolean sheet = style == Style.ActionSheet;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 10));
        root.setBackground(bg);

        if (title != null) {
            TextView tvTitle = text(context, title, 17, Color.BLACK);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tvTitle);
        }
        if (msg != null) {
            root.addView(text(context, msg, 14, Color.parseColor("#666666")));
        }
        mExtContainer = new LinearLayout(context);
        mExtContainer.setOrientation(LinearLayout.VERTICAL);
        mExtContainer.setPadding(dp(context, 15), 0, dp(context, 15), 0);
        root.addView(mExtContainer);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(sheet ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // In an Alert, Cancel is added first, so it is the leftmost button in the row. In a sheet
        // it is added last, after all other items, at the bottom of the stack.
        if (cancel != null && !sheet) {
            addButton(buttons, text(context, cancel, 16, Color.parseColor("#666666")), -1, sheet);
        }
        // Positions run in one sequence across both arrays. With destructive {"Delete"} and others
        // {"Share","Copy"}, the buttons get Delete=0, Share=1 and Copy=2, while Cancel is always
        // -1.
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                addButton(buttons, text(context, item, 16, Color.RED), position++, sheet);
            }
        }
        if (others != null) {
            for (String item : others) {
                addButton(buttons, text(context, item, 16, Color.parseColor("#0079FF")), position++, sheet);
            }
        }
        if (cancel != null && sheet) {
            addButton(buttons, text(context, cancel, 16, Color.parseColor("#666666")), -1, sheet);
        }
        root.addView(buttons);
        mDialog.setContentView(root);
        // Back and outside taps do nothing until setCancelable(true) is called.
        mDialog.setCancelable(false);

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // A sheet spans the full screen width and an alert 80% of it. On a 1080 px screen an
            // alert is 864 px wide.
            window.setLayout(sheet ? screenWidth : (int) (screenWidth * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
            if (sheet) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private TextView text(Context context, String text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void addButton(LinearLayout parent, TextView button, final int position, boolean sheet) {
        // The listener runs before dismiss(), so it can still read views inside the dialog, such
        // as an EditText added with addExtView.
        button.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(AlertView.this, position);
            }
            dismiss();
        });
        // Sheet buttons each fill one row. Alert buttons use weight 1 with zero width, so they
        // share the row evenly.
        LinearLayout.LayoutParams lp = sheet
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        parent.addView(button, lp);
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels with the screen density and cuts off the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * 在标题、内容下方加入一个输入框
     */
    public void addExtView(EditText editText) {
        mExtContainer.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public AlertView setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
