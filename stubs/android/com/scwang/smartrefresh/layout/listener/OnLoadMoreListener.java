package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's load-more listener, which no registry serves. Called on
 * the main thread when a load-more starts; the listener ends it with
 * {@code layout.finishLoadMore()} or {@code finishLoadMore(boolean)}.
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout layout);
}
