// Stand-in for WaveSideBar (not served by Maven): only the members PCN calls.
// A plain A-Z side bar that reports the touched letter.
package com.nanchen.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBarView extends View {

    private static final String[] LETTERS = "A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" ");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener mListener;

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + h * 0.75f, mPaint);
        }
    }

    /**
     * Every touch event reports the letter under the finger, even a repeat, and draws nothing. The
     * library reports only changes of letter and draws its wave.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getHeight() == 0) return false;
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (mListener != null && i >= 0 && i < LETTERS.length) mListener.onLetterChange(LETTERS[i]);
        return true;
    }
}
