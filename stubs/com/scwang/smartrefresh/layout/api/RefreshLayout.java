// Stand-in for SmartRefreshLayout 1.1's api.RefreshLayout (the layout a refresh listener is handed)
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();
}
