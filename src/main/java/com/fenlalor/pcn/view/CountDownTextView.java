/*
 * A countdown for requesting a verification code. start saves the original text once, disables the
 * view and runs a 60-second CountDownTimer that ticks every second. Finishing or reset restores
 * the text and re-enables the view. Each stop goes through cancelTimer, so at most one timer runs
 * at a time.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 获取验证码的倒计时文字：start() 后 60 秒内不可点，显示"N秒后重新获取"，结束后恢复原文字。
 */
public class CountDownTextView extends AppCompatTextView {

    private static final long TOTAL_MS = 60 * 1000;
    private CountDownTimer mTimer;
    private CharSequence mNormalText;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        cancelTimer();
        // The text is captured only on the first start, so a restart mid-countdown does not save
        // the countdown text as the original.
        if (mNormalText == null) {
            mNormalText = getText();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the first tick shows 60 rather than 59. For example, 59,998 ms
                // gives (59,998 + 999) / 1000 = 60.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    /**
     * 停止倒计时并恢复可点击的原始状态
     */
    public void reset() {
        cancelTimer();
        if (mNormalText != null) {
            setText(mNormalText);
        }
        setEnabled(true);
    }

    /**
     * false 时停止倒计时（页面销毁时调用）
     */
    public void setUsable(boolean usable) {
        if (!usable) {
            cancelTimer();
        }
        // setUsable(true) only re-enables the view; it does not restore the original text.
        setEnabled(usable);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
