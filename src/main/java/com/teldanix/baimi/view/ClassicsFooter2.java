/*
 * A SmartRefreshLayout footer made of one centred grey text line; the view itself is what the
 * layout places.
 */
package com.teldanix.baimi.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.teldanix.baimi.R;

/**
 * The home pages' load-more footer: one line of text under the list.
 */
public class ClassicsFooter2 extends TextView implements RefreshFooter {
    public ClassicsFooter2(Context context) {
        super(context);
        setText("上拉加载更多");
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.gray9));
        // The padding is in raw pixels, so the footer's height changes with screen density.
        setPadding(0, 24, 0, 24);
    }

    @Override
    public View getView() {
        return this;
    }
}
