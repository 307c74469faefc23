/*
 * Each SnapHelper hook is answered by the layout manager: the snap offset for a view, the view to
 * settle on, and the page target after a fling. Every method casts the layout manager to
 * PagerGridLayoutManager, so attaching this helper to a RecyclerView with another layout manager
 * throws ClassCastException.
 */
package com.fenlalor.pcn.pagerlayoutmanager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * 配合 PagerGridLayoutManager 整页吸附：松手后停在最近的一页，甩动则翻到前/后一页。
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The offset comes from the view's adapter position, not from its current on-screen
        // coordinates.
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return ((PagerGridLayoutManager) layoutManager).findSnapView();
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Only the velocity along the scroll axis is passed on; the other axis is ignored.
        return manager.findTargetPosition(manager.canScrollHorizontally() ? velocityX : velocityY);
    }
}
