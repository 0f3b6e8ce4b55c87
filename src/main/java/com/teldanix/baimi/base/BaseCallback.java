package com.teldanix.baimi.base;

/**
 * The view side of every contract: what a presenter reports back besides its beans.
 */
public interface BaseCallback {
    void startProgressDialog(String message);

    void hidingProgressDialog();

    void getError(Throwable error);
}
