/*
 * Lays items out in pages of rows by columns and keeps one scroll offset, mOffset, along the
 * scroll axis. Layout and every scroll first clamp the offset, then call fill() to place only the
 * pages that overlap the view, then call notifyPages() to report the page count and the nearest
 * page. scrollToPage stores a pending page that the next layout turns into an offset. The
 * package-level methods give page-aligned positions and distances for snapping.
 */
package com.fenlalor.pcn.pagerlayoutmanager;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 分页网格布局：每页 rows 行 x columns 列，按页横向（HORIZONTAL）或纵向（VERTICAL）排布和滚动。
 * 页数变化时回调 onPageSizeChanged，当前页变化时回调 onPageSelect。高度为 wrap_content 时取一页的高度。
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    /**
     * Items per page; 2 rows by 4 columns gives 8, so position 13 falls on page 1.
     */
    private final int mOnePageSize;
    /** 沿滚动方向已滚过的像素 */
    private int mOffset;
    /**
     * Starts at -1 so that the first notifyPages always reports the count and the index.
     */
    private int mPageCount = -1;
    private int mPageIndex = -1;
    /**
     * Set by scrollToPage, then applied and reset to -1 by the next onLayoutChildren.
     */
    private int mPendingPage = -1;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
        mOnePageSize = rows * columns;
    }

    public void setPageListener(PageListener listener) {
        mPageListener = listener;
        // A listener set after a layout gets the current values at once. Before the first layout
        // it waits for notifyPages.
        if (mPageCount >= 0) {
            listener.onPageSizeChanged(mPageCount);
            listener.onPageSelect(Math.max(mPageIndex, 0));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageLength() {
        // Kept at 1 or more so the divisions by page length never divide by zero before the view
        // has a size.
        return Math.max(1, canScrollHorizontally() ? usableWidth() : usableHeight());
    }

    private int pageCount() {
        // Rounds up: 13 items at 8 per page gives (13+7)/8 = 2 pages, and 0 items gives 0 pages.
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    private int maxOffset() {
        // The offset where the last page starts. Three pages of 300 px give 600, and zero or one
        // page gives 0.
        return Math.max(0, (pageCount() - 1) * pageLength());
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            // 高度不固定时用第一项的高度算出一页的高度
            View first = recycler.getViewForPosition(0);
            // The first item is measured at one column's width with its own height rule, so the
            // row height follows its content.
            int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
            first.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp.height, true));
            int itemHeight = first.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // For example, 3 rows of 100 px items plus 10 px of padding top and bottom give 320.
            int desired = itemHeight * mRows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(first);
            // chooseSize caps the desired height under an AT_MOST spec and takes it unchanged when
            // the spec is unspecified.
            height = chooseSize(heightSpec, desired, 0);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes place nothing; only the real layout pass fills.
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            // An empty adapter clears the views and the offset, and notifyPages then reports 0
            // pages.
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            notifyPages();
            return;
        }
        if (mPendingPage >= 0) {
            // The page length is known only after measuring, which is why the pending page becomes
            // an offset here.
            mOffset = mPendingPage * pageLength();
            mPendingPage = -1;
        }
        // Clamps after items are removed. Shrinking from 3 pages to 2, for example, moves an
        // offset on page 2 back to the start of page 1.
        mOffset = Math.min(mOffset, maxOffset());
        fill(recycler);
        notifyPages();
    }

    /**
     * 重新摆放与可见区域相交的各页的子项
     */
    private void fill(RecyclerView.Recycler recycler) {
        // All views are scrapped and only the visible ones are added back, so each scroll step
        // re-places children from scrap.
        detachAndScrapAttachedViews(recycler);
        boolean horizontal = canScrollHorizontally();
        int length = pageLength();
        int itemWidth = usableWidth() / mColumns;
        int itemHeight = usableHeight() / mRows;
        // Finds the pages overlapping the window from mOffset to mOffset plus length. With length
        // 300, offset 450 gives pages 1 to 2, while an aligned offset of 300 gives only page 1.
        int firstPage = mOffset / length;
        int lastPage = (mOffset + length - 1) / length;
        int count = getItemCount();
        for (int page = firstPage; page <= lastPage; page++) {
            for (int i = 0; i < mOnePageSize; i++) {
                // Items fill each page row by row: index i sits at column i % columns and row i /
                // columns.
                int position = page * mOnePageSize + i;
                if (position >= count) {
                    break;
                }
                int left = getPaddingLeft() + (i % mColumns) * itemWidth;
                int top = getPaddingTop() + (i / mColumns) * itemHeight;
                if (horizontal) {
                    // Shifts the item by its page's start minus the scroll offset. At offset 450,
                    // page 2 starts 150 px in.
                    left += page * length - mOffset;
                } else {
                    top += page * length - mOffset;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                // The width and height passed as used leave exactly one cell of room for the
                // child.
                measureChildWithMargins(child, usableWidth() - itemWidth, usableHeight() - itemHeight);
                layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            }
        }
        // Views still in scrap were not placed in this pass and are recycled. The list is copied
        // because recycling removes entries from it during the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void notifyPages() {
        int pages = pageCount();
        if (pages != mPageCount) {
            mPageCount = pages;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pages);
            }
        }
        // Rounds to the nearest page. With length 300, offsets 0 to 149 give page 0 and offsets
        // 150 to 449 give page 1.
        int index = (mOffset + pageLength() / 2) / pageLength();
        if (index != mPageIndex) {
            mPageIndex = index;
            if (mPageListener != null) {
                mPageListener.onPageSelect(index);
            }
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // The offset is clamped between 0 and maxOffset, and the method returns the distance
        // actually moved. At offset 580 of a 600 maximum, a dx of 50 consumes only 20.
        int target = Math.max(0, Math.min(maxOffset(), mOffset + delta));
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler);
        notifyPages();
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the page holding the position, so position 13 at 8 per page goes to page 1.
        scrollToPage(position / mOnePageSize);
    }

    public void scrollToPage(int pageIndex) {
        // The offset is also set at once. requestLayout then reapplies the pending page once sizes
        // are known, and the layout clamps pages past the end.
        mPendingPage = Math.max(0, pageIndex);
        mOffset = mPendingPage * pageLength();
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Takes the sign of the distance from the current offset to the target page's start,
        // giving -1, 0 or 1 along the scroll axis.
        int direction = Integer.signum(targetPosition / mOnePageSize * pageLength() - mOffset);
        return canScrollHorizontally() ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * 让 position 所在页对齐需要滚动的距离 {dx, dy}
     */
    int[] getSnapOffset(int position) {
        // Position 13 at 8 per page with length 300 and offset 250 gives 300 - 250 = 50.
        int delta = position / mOnePageSize * pageLength() - mOffset;
        return canScrollHorizontally() ? new int[]{delta, 0} : new int[]{0, delta};
    }

    /**
     * 离当前位置最近的一页的第一个子项
     */
    View findSnapView() {
        // Finds the nearest page with the same rounding as notifyPages and takes that page's first
        // item. If that item has no view, it falls back to the first attached child.
        int first = (mOffset + pageLength() / 2) / pageLength() * mOnePageSize;
        View snap = findViewByPosition(first);
        return snap != null ? snap : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    /**
     * 按甩动方向决定目标页，返回该页第一项的位置
     */
    int findTargetPosition(int velocity) {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Takes the page whose start is at or before the offset. A positive velocity moves one
        // page forward; zero or negative stays, so a backward fling lands on the partly shown
        // earlier page.
        int page = mOffset / pageLength();
        if (velocity > 0) {
            page++;
        }
        // Kept within the existing pages, so a forward fling on the last page stays there.
        page = Math.max(0, Math.min(page, pageCount() - 1));
        return page * mOnePageSize;
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
