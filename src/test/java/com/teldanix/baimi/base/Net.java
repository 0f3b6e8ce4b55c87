package com.teldanix.baimi.base;

/**
 * Tells the tests whether the app's requests have all been answered.
 */
public class Net {
    public static boolean idle() {
        return BasePresenter.CLIENT.dispatcher().runningCallsCount() == 0
                && BasePresenter.CLIENT.dispatcher().queuedCallsCount() == 0;
    }
}
