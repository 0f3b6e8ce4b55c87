package com.teldanix.baimi.base;

/**
 * The presenter side of every contract: what a fragment asks of the server.
 */
public interface Presenter {
}
