// Stand-in for HandyGridView (not served by Maven): only the members PCN calls.
// Implemented by the grid's adapter: reorders its data when a dragged item moves.
package com.huxq17.handygridview.scrollrunner;

public interface OnItemMovedListener {
    void onItemMoved(int from, int to);

    boolean isFixed(int position);
}
