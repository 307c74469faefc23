/*
 * Spreads a fixed spacing over each row of a grid. The column comes from the adapter position
 * modulo spanCount, and each column gets a different left/right share so that every gap between
 * items is equal. With includeEdge the outer edges and the first row's top also get spacing;
 * without it, only the gaps between items do.
 */
package com.fenlalor.pcn.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView
            .State state) {
        int position = parent.getChildAdapterPosition(view);
        // item position 水平方向偏移量
        int column = position % spanCount;

        // 包含边缘时需要在两侧及顶部留出间距
        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;
            // 第一行 top 偏移
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount;
            // spacing - (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get top spacing, so the first row stays flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
