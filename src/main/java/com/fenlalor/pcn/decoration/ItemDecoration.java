/*
 * Grid decoration that sets only right and top offsets, with the dp spacing converted to pixels
 * once in the constructor.
 */
package com.fenlalor.pcn.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * GV RV ItemDecoration
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    // 间隔
    private int space;
    // 一行个数
    private int spanCount;

    public ItemDecoration(int dp, int spanCount){
        space = SizeUtils.dp2px(dp);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect , View view, RecyclerView parent, RecyclerView.State state){
        int itemPosition = parent.getChildAdapterPosition(view);//获取itemView在Adapter中位置

        // 右边间距 = 间距 - 间距乘以一行显示个数占比
        outRect.right = space - (itemPosition%spanCount+1)*space/spanCount;

        // The first row gets no top offset.
        if (itemPosition >= spanCount) {
            outRect.top = space;// item top
        }
    }

}
