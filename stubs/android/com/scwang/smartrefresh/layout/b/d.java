package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.i;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh listener, which no registry serves. Called on the
 * main thread when a refresh starts; the listener ends it with {@code layout.p()} or {@code w()}.
 */
public interface d {

    void b(i layout);
}
