/*
 * A text tag that, while showDeleteIcon(true) is in effect, draws a grey circle with a white cross
 * in the top-right corner after the text. It also claims touches near that corner. onTouchEvent
 * consumes every event in that area and calls onDelete on ACTION_UP; touches elsewhere go to the
 * normal text view handling.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 栏目标签：编辑模式下右上角画一个删除角标，点角标回调 onDelete。
 */
public class TagView extends AppCompatTextView {

    private boolean mShowDelete;
    private OnTagDeleteListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 7dp; the touch square below is three times this, 21dp on each side.
        mRadius = 7 * getResources().getDisplayMetrics().density;
    }

    public void showDeleteIcon(boolean show) {
        mShowDelete = show;
        invalidate();
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowDelete) {
            return;
        }
        // The circle touches the top and right edges, and the arms of the cross reach half the
        // radius from the centre.
        float cx = getWidth() - mRadius;
        float cy = mRadius;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#999999"));
        canvas.drawCircle(cx, cy, mRadius, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mRadius / 4);
        float d = mRadius / 2;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, mPaint);
        canvas.drawLine(cx + d, cy - d, cx - d, cy + d, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test is x within 3r of the right edge and y within 3r of the top, larger than
        // the drawn circle of diameter 2r.
        boolean onIcon = mShowDelete && event.getX() >= getWidth() - 3 * mRadius && event.getY() <= 3 * mRadius;
        if (onIcon) {
            if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
                mListener.onDelete(this);
            }
            // Each event inside the square is consumed, so the view's own click handling never
            // sees it. An UP that lands outside the square goes to the superclass instead.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTagDeleteListener {
        void onDelete(View v);
    }
}
