package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.i;

/**
 * Stand-in for SmartRefreshLayout 1.x's load-more listener, which no registry serves. Called on
 * the main thread when a load-more starts; the listener ends it with {@code layout.o()} or
 * {@code v()}.
 */
public interface b {

    void a(i layout);
}
