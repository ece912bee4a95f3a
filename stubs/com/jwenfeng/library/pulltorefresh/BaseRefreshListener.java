// Stand-in for the jwenfeng PullToRefresh library 1.2's BaseRefreshListener
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    /** Pulled down at the top. */
    void refresh();

    /** Pulled up at the bottom. */
    void loadMore();
}
