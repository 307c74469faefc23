/*
 * Gives every item the same left and right inset, converted once from dp to pixels, so two
 * neighbours in a row are separated by twice the space.
 */
package com.fenlalor.pcn.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 自定义ItemDecoration
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    /**
     * @param space 左右间距 dp
     */
    public SpacesItemDecoration(int space) {
        this.space = SizeUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        outRect.left = space;
        outRect.right = space;
    }
}
