// Stand-in for Captcha (not served by Maven): only the members PCN calls.
// Slide puzzle: the picture has a gap at a random place; the slider moves a piece along it.
// Released within 3% of the gap it passes (onAccess with the time taken in ms), else it fails
// (onFailed with the failure count; after 3 failures onMaxFailed). The listener's text is shown.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Captcha extends LinearLayout {

    private static final int MAX_FAILED = 3;
    private final Board mBoard;
    private final SeekBar mSeekBar;
    private final TextView mTip;
    private CaptchaListener mListener;
    private float mGap;
    private long mStartTime;
    private int mFailed;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        // Attributes from XML reach only LinearLayout here, while the library's own captcha
        // attributes (picture, mode, block size and the like) are read by the real view.
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mBoard = new Board(context);
        addView(mBoard, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (160 * density)));
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(1000);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTip = new TextView(context);
        addView(mTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBoard.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
        newGap();
    }

    public void setBitmap(int drawableId) {
        mBoard.mPicture = ContextCompat.getDrawable(getContext(), drawableId);
        mFailed = 0;
        newGap();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        mListener = listener;
    }

    private void newGap() {
        mGap = 0.3f + new Random().nextFloat() * 0.6f;
        mSeekBar.setProgress(0);
        mBoard.invalidate();
    }

    private void check() {
        if (mListener == null) return;
        float piece = mSeekBar.getProgress() / 1000f;
        if (Math.abs(piece - mGap) <= 0.03f) {
            mTip.setText(mListener.onAccess(System.currentTimeMillis() - mStartTime));
            mSeekBar.setEnabled(false);
        } else if (++mFailed >= MAX_FAILED) {
            mTip.setText(mListener.onMaxFailed());
            mSeekBar.setEnabled(false);
        } else {
            mTip.setText(mListener.onFailed(mFailed));
            newGap();
        }
    }

    private class Board extends View {
        Drawable mPicture;
        private final Paint mGapPaint = new Paint();
        private final Paint mPiecePaint = new Paint();

        Board(Context context) {
            super(context);
            mGapPaint.setColor(0x99000000);
            mPiecePaint.setColor(Color.WHITE);
            mPiecePaint.setStyle(Paint.Style.STROKE);
            mPiecePaint.setStrokeWidth(4);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mPicture != null) {
                mPicture.setBounds(0, 0, getWidth(), getHeight());
                mPicture.draw(canvas);
            }
            float size = getHeight() / 4f, top = (getHeight() - size) / 2;
            float usable = getWidth() - size;
            // The gap is drawn as a translucent dark square and the piece as a white outlined
            // square, whereas the library cuts the piece out of the picture itself.
            canvas.drawRect(mGap * usable, top, mGap * usable + size, top + size, mGapPaint);
            float x = mSeekBar.getProgress() / 1000f * usable;
            canvas.drawRect(x, top, x + size, top + size, mPiecePaint);
        }
    }
}
