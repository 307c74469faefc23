/*
 * Splits the column spacing so every cell gives up about the same width. Column c gets left c*s/n
 * and right s-(c+1)*s/n, so the outer edges get 0 and each gap totals s. Row spacing goes only
 * above cells whose position is past the first row.
 */
package com.fenlalor.pcn.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距（px）：行间距加在除第一行外每行的上方，列间距在每行内均分，左右两端不留空。
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The adapter position is negative (NO_POSITION) for views being removed; their offsets
        // are left at zero.
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // Example with 3 columns and spacing 30: the offsets are (0,20), (10,10) and (20,0). Each
        // cell loses 20px, and each gap is 20 + 10 = 30.
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
