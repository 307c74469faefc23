package com.fenlalor.pcn.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 拖拽Item的接口
 */

public interface OnChannelDragListener extends OnChannelListener {

    /**
     * 按住Item
     * */
    void onStarDrag(RecyclerView.ViewHolder viewHolder);
}
