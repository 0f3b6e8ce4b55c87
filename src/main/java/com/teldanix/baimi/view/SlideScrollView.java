/*
 * Forwards each change of scroll position from ScrollView, after ScrollView's own handling, to one
 * optional listener with the same new and old offsets.
 */
package com.teldanix.baimi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports each scroll to its listener.
 */
public class SlideScrollView extends ScrollView {
    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private OnScrollChangedListener listener;

    public SlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
