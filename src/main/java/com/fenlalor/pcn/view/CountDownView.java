/*
 * A CountDownTextView with an extra cancel entry point that calls reset, stopping the countdown
 * and restoring the saved text and clickability.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 支付异常弹窗里的短信倒计时，行为同 CountDownTextView，cancel() 停止并恢复。
 */
public class CountDownView extends CountDownTextView {

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cancel() {
        reset();
    }
}
