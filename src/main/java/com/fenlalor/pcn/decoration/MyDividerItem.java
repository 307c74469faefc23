/*
 * Sets grid offsets so that outer edges and gaps between items are equal, reading span count, span
 * index and span size from the GridLayoutManager. The parent must use a GridLayoutManager, or the
 * casts fail. For vertical grids, leftRight is split across columns and topBottom is applied per
 * row; horizontal grids swap the two axes.
 */
package com.fenlalor.pcn.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyDividerItem extends RecyclerView.ItemDecoration {

    private int topBottom, leftRight;

    public MyDividerItem(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int position = parent.getChildAdapterPosition(view);

        int spanCount = layoutManager.getSpanCount();

        // The span group (row, or column when horizontal) comes from the span size lookup, so
        // items with varying spans still find group 0 correctly.
        int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            if (groupIndex == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;

            // An item filling every span gets the full leftRight on both sides.
            if (lp.getSpanSize() == spanCount) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Example spanCount 2, leftRight 20: span 0 gets left 20, right (int)(30-20)=10;
                // span 1 gets left 10, right 20; the middle gap is 10+10=20, matching the edges.
                outRect.left = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            // Horizontal orientation mirrors the vertical logic: the first group gets the leading
            // left edge and spans are split vertically with topBottom.
            if (groupIndex == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;

            if (lp.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }
}
