package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh-layout handle, which no registry serves.
 * SmartRefreshLayout implements it.
 */
public interface RefreshLayout {

    /** Ends a load-more. */
    void finishLoadMore();

    /** Ends a refresh. */
    void finishRefresh();

    /** Ends a load-more; the flag tells whether it succeeded. */
    void finishLoadMore(boolean success);

    /** Ends a refresh; the flag tells whether it succeeded. */
    void finishRefresh(boolean success);
}
