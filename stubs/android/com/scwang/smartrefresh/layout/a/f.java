package com.scwang.smartrefresh.layout.a;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh header type, which no registry serves: the view
 * SmartRefreshLayout shows above its content while pulled down or refreshing.
 */
public interface f {

    View getView();
}
