/*
 * A ListView that paints an extra header view over its top edge, labelled with the section of the
 * first visible row. The list is its own scroll listener. Both onScroll and onLayout call
 * updateHeader, which finds a SectionIndexer, sets the header text and works out how far to push
 * the header up when the next section arrives. dispatchDraw then draws the header after the rows,
 * moved by that offset.
 */
package com.fenlalor.pcn.rongyun.view.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 顶部固定分组头的列表：滚动时把第一个可见项所在分组的名字显示在固定头（TextView）上，
 * 下一个分组顶上来时把固定头推上去。分组由 adapter（或其 getSectionIndexer()）的 SectionIndexer 给出。
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private View mHeaderView;
    private boolean mHeaderVisible;
    private int mHeaderOffset;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list registers itself as its own scroll listener. A later call to
        // setOnScrollListener replaces it, and the header then stops following scrolls.
        super.setOnScrollListener(this);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        requestLayout();
    }

    public View getPinnedHeaderView() {
        return mHeaderView;
    }

    private SectionIndexer sectionIndexer() {
        ListAdapter adapter = getAdapter();
        // A list with header or footer views wraps its adapter, so the indexer is looked for on
        // the wrapped adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            return (SectionIndexer) adapter;
        }
        try {
            // Falls back to calling a public getSectionIndexer method by reflection. Any
            // exception, including a missing method, gives null, and the pinned header is then
            // hidden.
            Object indexer = adapter.getClass().getMethod("getSectionIndexer").invoke(adapter);
            return indexer instanceof SectionIndexer ? (SectionIndexer) indexer : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // measureChild reads the child's layout params, so a header that has none is given
            // defaults first.
            if (mHeaderView.getLayoutParams() == null) {
                mHeaderView.setLayoutParams(generateDefaultLayoutParams());
            }
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // The header always sits at the top-left at its measured size. Only the canvas
            // translate in dispatchDraw moves it.
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
            updateHeader(getFirstVisiblePosition());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private void updateHeader(int firstVisible) {
        SectionIndexer indexer = mHeaderView == null || getAdapter() == null ? null : sectionIndexer();
        // Subtracting the list's own header rows turns this into an adapter position. While such a
        // header row is at the top, the position is negative and the pinned header stays hidden.
        int position = firstVisible - getHeaderViewsCount();
        mHeaderVisible = indexer != null && position >= 0;
        if (!mHeaderVisible) {
            return;
        }
        int section = indexer.getSectionForPosition(position);
        // The text is only set for a TextView header with a section in range; any other header
        // keeps what it shows.
        if (mHeaderView instanceof TextView && section >= 0 && section < indexer.getSections().length) {
            ((TextView) mHeaderView).setText(String.valueOf(indexer.getSections()[section]));
        }
        mHeaderOffset = 0;
        View first = getChildAt(0);
        // Pushes the header up when the next section starts at the second visible row. Example:
        // header 40 px tall and first row bottom at 25 gives an offset of -15, so the header is
        // drawn 15 px higher; a bottom at 60 gives min(0, 20) = 0.
        if (first != null && indexer.getPositionForSection(section + 1) == position + 1) {
            mHeaderOffset = Math.min(0, first.getBottom() - mHeaderView.getHeight());
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super so it lies over the rows, and skipped while the list has no children.
        if (mHeaderVisible && getChildCount() > 0) {
            canvas.save();
            canvas.translate(0, mHeaderOffset);
            mHeaderView.draw(canvas);
            canvas.restore();
        }
    }
}
