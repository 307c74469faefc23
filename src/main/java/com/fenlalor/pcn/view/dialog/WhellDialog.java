/*
 * Dialog with three NumberPicker wheels for days, hours and minutes, built in code. Each wheel
 * change calls notifyChange, which reads all three wheels and passes the total in minutes and a
 * readable label to the listener. The confirm row only closes the dialog. No value is sent until a
 * wheel has moved.
 */
package com.fenlalor.pcn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 自定义禁言时长的滚轮对话框：天、小时、分钟三列。
 * 每次滚动都会把总分钟数和文字（如"1天2小时30分钟"）交给监听；点"确定"关闭。
 */
public class WhellDialog extends Dialog {

    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final OnWhellChangeListener mListener;

    public WhellDialog(Context context, OnWhellChangeListener listener) {
        super(context);
        mListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // Wheel ranges are 0-29 days, 0-23 hours and 0-59 minutes.
        mDay = addWheel(context, wheels, 29, "天");
        mHour = addWheel(context, wheels, 23, "小时");
        mMinute = addWheel(context, wheels, 59, "分钟");
        root.addView(wheels);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.parseColor("#0079FF"));
        confirm.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp.
        confirm.setPadding(0, 30, 0, 30);
        confirm.setOnClickListener(v -> dismiss());
        root.addView(confirm);
        setContentView(root);
    }

    private NumberPicker addWheel(Context context, LinearLayout parent, int max, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Fires on every step of a wheel, so the listener can be called many times during one
        // scroll.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> notifyChange());
        parent.addView(picker);
        TextView label = new TextView(context);
        label.setText(unit);
        label.setPadding(8, 0, 24, 0);
        parent.addView(label);
        return picker;
    }

    private void notifyChange() {
        int day = mDay.getValue();
        int hour = mHour.getValue();
        int minute = mMinute.getValue();
        StringBuilder text = new StringBuilder();
        // Only units above zero are written. Minutes are also written when nothing else was. So
        // 1/0/5 gives "1天5分钟", 2/3/0 gives "2天3小时" and 0/0/0 gives "0分钟".
        if (day > 0) {
            text.append(day).append("天");
        }
        if (hour > 0) {
            text.append(hour).append("小时");
        }
        if (minute > 0 || text.length() == 0) {
            text.append(minute).append("分钟");
        }
        if (mListener != null) {
            // 1 day, 2 hours and 30 minutes is 1440 + 120 + 30 = 1590. The largest possible total,
            // 29 days 23 hours 59 minutes, is 43199.
            mListener.onWellChange(day * 24 * 60 + hour * 60 + minute, text.toString());
        }
    }

    public interface OnWhellChangeListener {
        void onWellChange(int minute, String timeStr);
    }
}
