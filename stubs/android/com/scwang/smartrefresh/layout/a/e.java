package com.scwang.smartrefresh.layout.a;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh footer type, which no registry serves: the view
 * SmartRefreshLayout shows below its content while pulled up or loading more.
 */
public interface e {

    View getView();
}
