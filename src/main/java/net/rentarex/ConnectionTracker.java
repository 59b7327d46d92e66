/*
 * Lists what a tracker provides: an event listener, a policy, a plan, hasMore, endpoint permission
 * and connection release.
 */
package net.rentarex;

import common.Policy;

import http.CallListener;
import http.Endpoint;

public interface ConnectionTracker {
    CallListener getEventListener();

    Policy getPolicy();

    ExchangePlan getPlan();

    boolean hasMore();

    boolean isAllowed(Endpoint endpoint);

    boolean release(Connection connection);
}
