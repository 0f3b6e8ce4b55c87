/*
 * Imitates the pull-to-refresh layout for tests. Touch events become a drag offset, and layout
 * shifts the content, header and footer by that offset, or by the header or footer height while
 * busy. A single state value keeps a refresh and a load-more from running together.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x, which no registry serves. A layout with one content child
 * (from XML), a header above it and a footer below it. Pulling down while the content cannot
 * scroll up starts a refresh, pulling up while it cannot scroll further down starts a load-more;
 * {@link #autoRefresh()} and {@link #autoLoadMore()} start them from code. Each start calls its
 * listener at once on the main thread; the finish calls of {@link RefreshLayout} end it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private View contentView;
    private View headerView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    private int state = IDLE;
    private int dragOffset;
    private boolean dragging;
    private boolean pullingDown;
    private float downX;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /** Enables or disables load-more. */
    public void setEnableLoadMore(boolean enable) {
        // The library's setters return the layout for chaining, but this stub's return nothing.
        enableLoadMore = enable;
    }

    /** Enables or disables refresh. */
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    // e(), h() and j() tune the real layout's feel; this stand-in takes them and has no use for them.
    public void e(boolean flag) {
    }

    public void h(boolean flag) {
    }

    public void j(boolean flag) {
    }

    public void h(float ratio) {
    }

    public void j(float ratio) {
    }

    /** Sets the header. */
    public void setRefreshHeader(RefreshHeader header) {
        headerView = replace(headerView, header.getView());
    }

    /** Sets the footer. */
    public void setRefreshFooter(RefreshFooter footer) {
        footerView = replace(footerView, footer.getView());
    }

    /** Sets the refresh listener; a listener set after setEnableRefresh(false) turns refresh back on. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        enableRefresh = true;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Starts a refresh and calls the refresh listener, if refresh is enabled and nothing runs. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) {
            return false;
        }
        state = REFRESHING;
        requestLayout();
        // In this stub the listener runs at once, whereas the library first animates the header
        // open and calls it after that.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more and calls the load-more listener, if load-more is enabled and nothing runs. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || state != IDLE) {
            return false;
        }
        state = LOADING;
        requestLayout();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public void finishLoadMore() {
        finish(LOADING);
    }

    @Override
    public void finishRefresh() {
        finish(REFRESHING);
    }

    @Override
    public void finishLoadMore(boolean success) {
        // This stub ignores the success flag, while the library passes it to the footer (or
        // header, for finishRefresh) so it can show a failed finish.
        finish(LOADING);
    }

    @Override
    public void finishRefresh(boolean success) {
        finish(REFRESHING);
    }

    private void finish(int running) {
        if (state == running) {
            state = IDLE;
            requestLayout();
        }
    }

    private void setDragOffset(int value) {
        dragOffset = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == contentView) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While refreshing the header shows above the content, while loading the footer below it.
        int offset = dragOffset;
        if (state == REFRESHING && headerView != null) {
            offset = headerView.getMeasuredHeight();
        } else if (state == LOADING && footerView != null) {
            offset = -footerView.getMeasuredHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = b - t - getPaddingBottom() + offset;
        if (contentView != null) {
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsDrag(event);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsDrag(event);
                }
                if (dragging) {
                    float distance = (event.getY() - downY) * DRAG_RATE;
                    setDragOffset((int) (pullingDown ? Math.max(0, distance) : Math.min(0, distance)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int pulled = dragOffset;
                    setDragOffset(0);
                    if (pulled > 0 && pulled >= triggerHeight(headerView)) {
                        autoRefresh();
                    } else if (pulled < 0 && -pulled >= triggerHeight(footerView)) {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // A vertical move past the touch slop, in an enabled direction, that the content under the
    // finger cannot scroll itself.
    private boolean startsDrag(MotionEvent event) {
        float dy = event.getY() - downY;
        if (state != IDLE || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(event.getX() - downX)) {
            return false;
        }
        pullingDown = dy > 0;
        if (pullingDown ? !enableRefresh : !enableLoadMore) {
            return false;
        }
        return contentView == null || !canScroll(contentView, pullingDown ? -1 : 1, (int) event.getX(), (int) event.getY());
    }

    private boolean canScroll(View view, int direction, int x, int y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect bounds = new Rect();
            for (int index = 0; index < group.getChildCount(); index++) {
                View child = group.getChildAt(index);
                child.getHitRect(bounds);
                int childX = x - view.getLeft() + view.getScrollX();
                int childY = y - view.getTop() + view.getScrollY();
                if (child.getVisibility() == VISIBLE && bounds.contains(childX, childY)
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int triggerHeight(View view) {
        if (view != null && view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }
        return (int) (60 * getResources().getDisplayMetrics().density);
    }
}
