package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh listener, which no registry serves. Called on the
 * main thread when a refresh starts; the listener ends it with {@code layout.finishRefresh()} or
 * {@code finishRefresh(boolean)}.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout layout);
}
