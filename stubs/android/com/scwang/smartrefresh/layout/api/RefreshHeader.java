package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh header type, which no registry serves: the view
 * SmartRefreshLayout shows above its content while pulled down or refreshing.
 */
public interface RefreshHeader {

    View getView();
}
