package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh footer type, which no registry serves: the view
 * SmartRefreshLayout shows below its content while pulled up or loading more.
 */
public interface RefreshFooter {

    View getView();
}
