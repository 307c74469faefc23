/*
 * A horizontal pager. onMeasure sizes every child to the container, and onLayout places child i at
 * i*width and scrolls to the current page. onInterceptTouchEvent decides when a horizontal drag
 * takes events from the children, and onTouchEvent drags the scroll position, tracks velocity and
 * picks a target page. snapToPage starts a Scroller animation and fires onFlip when the page
 * changes, and computeScroll advances that animation frame by frame.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页容器：每个子控件占满一页，左右滑动翻页，翻到新页时回调 onFlip(页码)。
 */
public class UserDesktopInfoShowScrollLayout extends ViewGroup {

    /**
     * The fling threshold is in pixels per second and is not scaled by density.
     */
    private static final int SNAP_VELOCITY = 600;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private float mDownX;
    private boolean mDragging;
    private int mCurrentPage;
    private OnUserDesktopInfoShowScrollLayoutFlipListener mFlipListener;

    public UserDesktopInfoShowScrollLayout(Context context) {
        this(context, null);
    }

    public UserDesktopInfoShowScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnUserDesktopInfoShowScrollLayoutFlipListener(OnUserDesktopInfoShowScrollLayoutFlipListener listener) {
        mFlipListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child gets exactly the container's size, whatever its own layout params say.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Keeps the page index valid after children are removed; with no children it becomes 0.
        if (mCurrentPage >= getChildCount()) {
            mCurrentPage = Math.max(0, getChildCount() - 1);
        }
        // Skipped while a snap animation runs, so a relayout mid-snap does not cut the animation
        // short.
        if (mScroller.isFinished()) {
            scrollTo(mCurrentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A touch that lands while the animation runs is intercepted at once, so the user
                // can catch the moving page.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the x distance from DOWN is tested. mLastX is reset here so the first move
                // in onTouchEvent does not jump by the slop.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                }
                break;
            default:
                // UP, CANCEL and other actions end interception.
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx and scrolls right. The clamp keeps the
                // scroll between page 0 and the last page at (count-1)*width.
                int dx = (int) (mLastX - event.getX());
                mLastX = event.getX();
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                // Picks the nearest page by position. For example, width 1000 and scrollX 1400
                // give (1400 + 500) / 1000 = 1. Math.max avoids dividing by zero before layout.
                int page = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
                // A fling overrides position and is counted from mCurrentPage. For example, with
                // at least three pages, scrollX 1400 on page 1 with velocity -800 picks page 2.
                if (velocity > SNAP_VELOCITY && mCurrentPage > 0) {
                    page = mCurrentPage - 1;
                } else if (velocity < -SNAP_VELOCITY && mCurrentPage < getChildCount() - 1) {
                    page = mCurrentPage + 1;
                }
                snapToPage(page);
                // The tracker is recycled after each gesture; the next event obtains a fresh one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void snapToPage(int page) {
        // With no children, the upper bound is -1, and the outer max turns that into 0.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        int dx = page * getWidth() - getScrollX();
        // The duration in milliseconds equals the distance in pixels, so 400px takes 400ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
        invalidate();
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mFlipListener != null) {
                mFlipListener.onFlip(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs, and postInvalidate schedules
        // the next frame, which calls computeScroll again.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    public interface OnUserDesktopInfoShowScrollLayoutFlipListener {
        void onFlip(int page);
    }
}
