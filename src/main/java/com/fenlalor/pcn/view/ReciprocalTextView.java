/*
 * Send button that, once clicked, disables itself and counts down one second at a time from a
 * configurable start, 120 by default. The countdown is a chain of postDelayed runnables that each
 * decrement the count and post the next; clearing mIsContinue breaks the chain. At zero, or
 * through stopContinue, resetContinue or detaching, the button is re-enabled.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 点击后开始倒计时的发送按钮
 */
public class ReciprocalTextView extends TextView implements View.OnClickListener {

    /**
     * Seconds left; it counts down in place and is put back from mCount when the countdown ends or
     * is reset.
     */
    private int mReciprocalCount = 120;
    private boolean mIsContinue = true;
    /**
     * Field initialisers run in order, so this starts as 120, the value to restore.
     */
    private int mCount = mReciprocalCount;
    private OnReciprocalTextViewClickListener listener;

    public ReciprocalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Disabling here stops a second click from starting another runnable chain.
        if (v.isEnabled()) {
            setEnabled(false);
            mIsContinue = true;
            if (listener!= null){
                listener.onClick(v);
            }
            setText(mReciprocalCount + "s");
            reciprocaling();
        }
    }

    /**
     * Example with a count of 3: a click shows 3s, then 2s, 1s and 0s at one-second steps, and the
     * call after 0s re-enables the button with the resend text.
     */
    private void reciprocaling() {
        if (mReciprocalCount == 0) {
            mIsContinue = false;
            mReciprocalCount = mCount;
            setEnabled(true);
            setText("重新发送");
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A runnable that was already posted when mIsContinue was cleared exits here
                    // without changing the count.
                    if (mIsContinue) {
                        mReciprocalCount--;
                        setText(mReciprocalCount + "s");
                        reciprocaling();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Sets both the running count and the restore value, so call it while no countdown is running.
     */
    public void setReciprocalCount(int reciprocalCount) {
        this.mReciprocalCount = reciprocalCount;
        mCount = mReciprocalCount;
    }

    /**
     * Leaves mReciprocalCount where it stopped, so the next click resumes from that value.
     */
    public void stopContinue() {
        mIsContinue = false;
        setEnabled(true);
        setText("重新发送");
    }

    /**
     * Only sets the flag, the enabled state and the text; it posts no runnable, so nothing ticks
     * until reciprocaling runs.
     */
    public void startContinue() {
        mIsContinue = true;
        setEnabled(false);
        setText(mCount + "s");
    }

    public void resetContinue() {
        mIsContinue = false;
        setEnabled(true);
        mReciprocalCount = mCount;
        setText(mCount + "s");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsContinue = false;
        setEnabled(true);
        mReciprocalCount = mCount;
        setText(mCount + "s");
    }

    public void setOnReciprocalTextViewClickListener(OnReciprocalTextViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnReciprocalTextViewClickListener extends OnClickListener{
    }
}
