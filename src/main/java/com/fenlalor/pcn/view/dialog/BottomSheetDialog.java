/*
 * Wraps the design library's BottomSheetDialog as two stacked text rows: a positive action with
 * the cancel row below it. createDialog builds the view, its click handlers forward to a
 * DialogBtnClickListener, and showDialog and dismissDialog drive the inner dialog.
 */
package com.fenlalor.pcn.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部两项选择框：上面一项为确认操作，下面一项为取消。
 */
public class BottomSheetDialog {

    /**
     * Null until createDialog runs, so call createDialog before showDialog or dismissDialog.
     */
    private android.support.design.widget.BottomSheetDialog mDialog;
    private DialogBtnClickListener mListener;

    public void createDialog(Context context, String positiveText, String negativeText) {
        mDialog = new android.support.design.widget.BottomSheetDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        TextView positive = createItem(context, positiveText);
        // Neither click closes the sheet. The listener has to call dismissDialog itself.
        positive.setOnClickListener(v -> {
            // The listener is read when the click happens, so setListener works whether it is
            // called before or after createDialog.
            if (mListener != null) {
                mListener.onPositiveClick();
            }
        });
        TextView negative = createItem(context, negativeText);
        negative.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNegativeClick();
            }
        });
        root.addView(positive);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 8 dp gap lets the #F2F2F2 background show as a band between the two white rows.
        lp.topMargin = dp(context, 8);
        root.addView(negative, lp);
        mDialog.setContentView(root);
    }

    private TextView createItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setPadding(0, dp(context, 15), 0, dp(context, 15));
        return item;
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels and cuts off the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setListener(DialogBtnClickListener listener) {
        mListener = listener;
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    public interface DialogBtnClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
