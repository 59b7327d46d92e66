/*
 * Represents a plan whose connection already exists. It is always reusable and simply returns its
 * connection. Every other ExchangePlan operation throws IllegalStateException, because there is
 * nothing left to connect, retry or cancel.
 */
package net.rentarex;

public final class ConnectedPlan implements ExchangePlan {
    public final Connection connection;

    public ConnectedPlan(Connection connection) {
        this.connection = connection;
    }

    @Override
    public final boolean canReuse() {
        return true;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final Connection getConnection() {
        return this.connection;
    }

    @Override
    public final PlanResult getFallbackResponse() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final PlanResult getResponse() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final ExchangePlan nextPlan() {
        throw new IllegalStateException("unexpected retry");
    }
}
