// Stand-in for SmartRefreshLayout 1.x (not served by Maven): only the members PCN calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
