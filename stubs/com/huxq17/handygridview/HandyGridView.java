// Stand-in for HandyGridView (not served by Maven): only the members PCN calls.
// In TOUCH mode an item can be dragged; moving it over another item asks the adapter
// (an OnItemMovedListener) to move it there. Fixed items neither move nor get displaced.
package com.huxq17.handygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

public class HandyGridView extends GridView {

    public enum MODE {
        TOUCH, LONG_PRESS, NONE
    }

    /**
     * Only TOUCH mode drags in this stub (see drag), so LONG_PRESS and NONE both leave items
     * fixed; in the library, LONG_PRESS mode lets a long press pick up an item.
     */
    private MODE mMode = MODE.LONG_PRESS;
    private OnItemCapturedListener mCapturedListener;
    private int mDragPosition = INVALID_POSITION;
    private int mDownPosition = INVALID_POSITION;
    private float mDownX, mDownY;

    public HandyGridView(Context context) {
        super(context);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    public boolean isTouchMode() {
        return mMode == MODE.TOUCH;
    }

    public boolean isNoneMode() {
        return mMode == MODE.NONE;
    }

    public void setAutoOptimize(boolean autoOptimize) {
    }

    /**
     * Ignored: this stub never scrolls the grid while an item is dragged, whereas the library
     * scrolls it at this speed when a dragged item nears an edge.
     */
    public void setScrollSpeed(int speed) {
    }

    public void setOnItemCapturedListener(OnItemCapturedListener listener) {
        mCapturedListener = listener;
    }

    private OnItemMovedListener mover() {
        return getAdapter() instanceof OnItemMovedListener ? (OnItemMovedListener) getAdapter() : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dragging = drag(ev);
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag(ev) || super.onTouchEvent(ev);
    }

    /** Returns true while an item is being dragged (only in TOUCH mode with a mover adapter). */
    private boolean drag(MotionEvent ev) {
        OnItemMovedListener mover = mover();
        if (!isTouchMode() || mover == null) return false;
        int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosition = pos;
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDragPosition == INVALID_POSITION && mDownPosition != INVALID_POSITION && !mover.isFixed(mDownPosition)
                        && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragPosition = mDownPosition;
                    if (mCapturedListener != null) mCapturedListener.onItemCaptured(childAt(mDragPosition), mDragPosition);
                }
                if (mDragPosition != INVALID_POSITION && pos != INVALID_POSITION && pos != mDragPosition && !mover.isFixed(pos)) {
                    mover.onItemMoved(mDragPosition, pos);
                    mDragPosition = pos;
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
                return mDragPosition != INVALID_POSITION;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragging = mDragPosition != INVALID_POSITION;
                if (dragging && mCapturedListener != null) {
                    mCapturedListener.onItemReleased(childAt(mDragPosition), mDragPosition);
                }
                mDragPosition = INVALID_POSITION;
                mDownPosition = INVALID_POSITION;
                return dragging;
            default:
                return mDragPosition != INVALID_POSITION;
        }
    }

    private View childAt(int position) {
        return getChildAt(position - getFirstVisiblePosition());
    }
}
