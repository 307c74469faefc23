/*
 * Send button that runs a spinning ten-second countdown when clicked. Clicking through onClick or
 * startReciprocal starts the countdown, or restarts it from 10 while one is running. A main-thread
 * Handler ticks once a second, and at zero (or once isReciprocal is cleared) it restores the text
 * and height, stops the spin and reports the click count. Listener callbacks report each click and
 * the final count. Detaching drops pending ticks and the animation; reattaching resumes both if a
 * countdown was active.
 */
package com.fenlalor.pcn.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlalor.pcn.R;

/**
 * 点击后显示倒计时与旋转动画的发送布局
 */
public class CustomReciprocalLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Seconds still to show; each tick decrements it and completion or a repeat click puts it back
     * to 10.
     */
    private int mReciprocal = 10;       //倒数时间 点击为10开始
    private Handler mReciprocalHandler;
    private TextView tv;
    private ImageView iv;
    private boolean isReciprocal;
    private ObjectAnimator rotateAnimation;
    /**
     * Text view height saved before the countdown squares it, restored at completion.
     */
    private int mHeight;                     //记录高度
    /**
     * Clicks made during the current countdown: 1 on the first, +1 for each repeat, 0 after
     * completion.
     */
    private int mContinuous;
    private OnCustomReciprocalLayoutClickListener mOnCustomReciprocalLayoutClickListener;
    public CustomReciprocalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_custom_reciprocal_layout, this);
        tv = findViewById(R.id.item_custom_reciprocal_layout_tv);
        iv = findViewById(R.id.item_custom_reciprocal_layout_bg_iv);
        rotateAnimation = ObjectAnimator.ofFloat(iv, "rotation", 0, 360);
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(800L);
        setOnClickListener(this);
        // Created without a Looper, so it runs on the thread that built the view, normally the
        // main thread; message 0 is the only one used.
        mReciprocalHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Trace from a fresh click: the first tick shows 10s and leaves 9, later ticks
                // show 9 down to 1, and the tick after 1s finds 0 and completes, about 10 seconds
                // after the click.
                if (mReciprocal > 0 && isReciprocal) {
                    tv.setText("发送\n" + mReciprocal + "s");
                    mReciprocal--;
                    mReciprocalHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    mReciprocal = 10;
                    tv.setText("发送");
                    ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                    layoutParams.height = mHeight;
                    tv.setLayoutParams(layoutParams);
                    if (mOnCustomReciprocalLayoutClickListener != null) {
                        mOnCustomReciprocalLayoutClickListener.onReciprocalComplete(mContinuous);
                    }
                    rotateAnimation.cancel();
                    iv.setVisibility(GONE);
                    isReciprocal = false;
                    mContinuous = 0;
                }
            }
        };
    }

    public void setCustomReciprocalLayoutClickListener(OnCustomReciprocalLayoutClickListener OnCustomReciprocalLayoutClickListener) {
        mOnCustomReciprocalLayoutClickListener = OnCustomReciprocalLayoutClickListener;
    }

    public void startReciprocal() {
        // A disabled text view, set via setCheck(false) or resetReciprocal, makes clicks do
        // nothing.
        if (tv.isEnabled()) {
            if (!isReciprocal) {
                mContinuous = 1;
                isReciprocal = true;
                tv.setText("发送\n" + mReciprocal + "s");
                ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                int width = tv.getWidth();
                // Setting the height to the current width makes the text view square while it
                // shows two lines.
                mHeight = layoutParams.height;
                layoutParams.height = width;
                tv.setLayoutParams(layoutParams);
                mReciprocalHandler.sendEmptyMessage(0);
                iv.setVisibility(VISIBLE);
                rotateAnimation.start();
            } else {
                // Only resets the counter; the tick chain already running picks up the new value,
                // so no second chain is started.
                mReciprocal = 10;
                mContinuous++;
                tv.setText("发送\n" + mReciprocal + "s");
            }
            if (mOnCustomReciprocalLayoutClickListener != null) {
                mOnCustomReciprocalLayoutClickListener.onContinuousClickL(mContinuous);
            }
        }
    }

    /**
     * Clears the running flag and disables the text view, so further clicks are ignored until
     * setCheck(true).
     */
    public void resetReciprocal() {
        isReciprocal = false;
        setCheck(isReciprocal);
    }

    /**
     * 開始還是關閉 OnClick
     */
    public void setCheck(boolean isCheck) {
        tv.setEnabled(isCheck);
    }

    @Override
    public void onClick(View v) {
        startReciprocal();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without removing queued ticks, the handler would keep updating a detached view.
        mReciprocalHandler.removeMessages(0);
        rotateAnimation.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sends an immediate tick, which continues from the current mReciprocal value.
        if (isReciprocal) {
            mReciprocalHandler.sendEmptyMessage(0);
            rotateAnimation.start();
        }
    }

    public interface OnCustomReciprocalLayoutClickListener {
        void onReciprocalComplete(int contiguous);

        void onContinuousClickL(int contiguous);
    }
}
