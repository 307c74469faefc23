// Stand-in for HandyGridView (not served by Maven): only the members PCN calls.
package com.huxq17.handygridview.listener;

import android.view.View;

public interface OnItemCapturedListener {
    void onItemCaptured(View v, int position);

    void onItemReleased(View v, int position);
}
