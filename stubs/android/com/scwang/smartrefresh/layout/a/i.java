package com.scwang.smartrefresh.layout.a;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh-layout handle, which no registry serves. The
 * names are the ones the app's callers use; SmartRefreshLayout implements it.
 */
public interface i {

    /** Ends a load-more. */
    void o();

    /** Ends a refresh. */
    void p();

    /** Ends a load-more; the flag tells whether it succeeded. */
    void v(boolean success);

    /** Ends a refresh; the flag tells whether it succeeded. */
    void w(boolean success);
}
