/*
 * Turns RecyclerView drag gestures into position-pair callbacks. ItemTouchHelper asks which
 * directions are allowed, then calls onMove each time the dragged item crosses into another slot,
 * and each call is passed on to the listener so it can reorder its data.
 */
package com.fenlalor.pcn.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表拖动排序：只拖不滑，每移动一格回调 onItemMove(from, to)。拖动由调用方 startDrag 发起。
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {

    private final OnChannelListener mListener;

    public ItemDragHelperCallBack(OnChannelListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids allow dragging in all four directions so an item can move across columns; any
        // other layout manager only drags up or down.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are 0, so swiping is never offered and onSwiped can stay empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, so it keeps dragging from the
        // target slot.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag starts only when the caller calls
        // ItemTouchHelper.startDrag.
        return false;
    }
}
