/*
 * Draws a scanning animation from two image resources: the first is drawn whole as a background,
 * and the second is revealed over it from the bottom up. A ValueAnimator, started from the
 * constructors, moves a cut line dy from the overlay's height to zero every 2000 ms and repeats
 * forever. Each update invalidates the view, and onDraw paints only the overlay rows below dy.
 * onMeasure sizes the view to the background image plus padding unless the parent fixes the size.
 */
package com.fenlalor.pcn.verify.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenlalor.pcn.R;

/**
 * 安全检测动画控件
 */
public class SecurityView extends View {

    private ValueAnimator animator;
    /**
     * Top row of the visible overlay strip; the animator sets it and onDraw reads it.
     */
    private int dy;
    private Bitmap bmpDst;
    private Bitmap bmpSrc;
    private Paint mPaint;

    public SecurityView(Context context) {
        this(context, null);
    }

    public SecurityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
         init();
    }

    private void init() {
        mPaint = new Paint();
        // Both bitmaps are decoded before startAnim, which needs bmpDst's height, and before any
        // measure or draw, which read them.
        bmpSrc = BitmapFactory.decodeResource(getResources(), R.drawable.safe_detection_2_image);
        bmpDst = BitmapFactory.decodeResource(getResources(), R.drawable.safe_detection_1_image);
        startAnim();
    }
    public void startAnim() {
        if (animator == null) {
            // The animator is created once and reused, so stopAnim and a later startAnim act on
            // the same object.
            animator = ValueAnimator.ofInt(bmpDst.getHeight(), 0);
        }
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing moves the reveal at constant speed: with a bmpDst 200 pixels tall, dy is
        // 100 after 1000 ms.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dy = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            // cancel stops further updates, so dy keeps its last value and the view stays at that
            // frame.
            animator.cancel();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bmpSrc, 0, 0, mPaint);
        // The source and destination rects are identical, so the overlay is copied without scaling
        // and only from row dy down to its bottom. When dy equals the height the rect is empty and
        // nothing is drawn; at zero the whole overlay covers the background.
        canvas.drawBitmap(bmpDst, new Rect(0, dy, bmpDst.getWidth(), bmpDst.getHeight()), new Rect(0, dy, bmpDst.getWidth(), bmpDst.getHeight()), mPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact size the view wants its background bitmap plus padding. Under AT_MOST
        // that size is capped by the parent's limit, and when unspecified it is used as is. For
        // example, a 100-pixel-wide bitmap with 10 pixels of padding on each side wants 120, gets
        // 80 under an AT_MOST of 80, and 120 when unspecified.
        if (widthMode != MeasureSpec.EXACTLY) {
            int desired = getPaddingLeft() + bmpSrc.getWidth() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(desired, width);
            } else {
                width = desired;
            }
        }

        // Height follows the same rule, using bmpSrc's height and the vertical padding; bmpDst's
        // size plays no part in measuring.
        if (heightMode != MeasureSpec.EXACTLY) {
            int desired = getPaddingTop() + bmpSrc.getHeight() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(desired, height);
            } else {
                height = desired;
            }
        }

        setMeasuredDimension(width, height);

    }
}
