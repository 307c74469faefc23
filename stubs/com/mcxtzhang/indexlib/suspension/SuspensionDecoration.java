// Stand-in for SuspensionIndexBar (not served by Maven): only the members PCN calls.
// Draws a letter title above the first item of each letter group, and keeps the current one pinned on top.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends BaseIndexPinyinBean> mDatas;
    private int mHeaderViewCount;
    private final int mTitleHeight;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mBgPaint.setColor(0xFFEEEEEE);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    /** Number of adapter header views before the first data item. */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private String tag(int dataPos) {
        return dataPos >= 0 && dataPos < mDatas.size() ? mDatas.get(dataPos).getBaseIndexTag() : null;
    }

    private boolean startsGroup(int dataPos) {
        String t = tag(dataPos);
        return t != null && (dataPos == 0 || !t.equals(tag(dataPos - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view) - mHeaderViewCount)) outRect.set(0, mTitleHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (startsGroup(pos)) drawTitle(c, parent, child.getTop() - mTitleHeight, tag(pos));
        }
    }

    /**
     * The pinned title always sits at the list's top padding and shows the tag of the first
     * visible data item. The library's decoration instead pushes it upward as the next group's
     * title scrolls into it, which this stub does not do.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        String t = tag(parent.getChildAdapterPosition(parent.getChildAt(0)) - mHeaderViewCount);
        if (t != null) drawTitle(c, parent, parent.getPaddingTop(), t);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String text) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mBgPaint);
        c.drawText(text, parent.getPaddingLeft() + mTitleHeight / 2f, top + mTitleHeight * 0.7f, mTextPaint);
    }
}
