// Stand-in for SmartRefreshLayout 1.x (not served by Maven): only the members PCN calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
