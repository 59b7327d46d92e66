/*
 * Exposes a Connection together with the ConnectionTracker associated with it.
 */
package net.rentarex;

public interface ConnectionSource {
    Connection getConnection();

    ConnectionTracker getTracker();
}
