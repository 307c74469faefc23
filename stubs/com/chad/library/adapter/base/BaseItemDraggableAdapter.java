// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven): only the members PCN calls.
package com.chad.library.adapter.base;

import java.util.List;

/** PCN drags rows with its own ItemTouchHelper callback; this base only binds rows. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
