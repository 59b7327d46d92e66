/*
 * Represents an attempt that has already failed. The constructor wraps the throwable in a
 * PlanResult once, and getResponse and getFallbackResponse both return that same object. It is
 * never reusable, and cancel, getConnection and nextPlan all throw IllegalStateException.
 */
package net.rentarex;

public final class FailedPlan implements ExchangePlan {
    public final PlanResult failedResponse;

    public FailedPlan(Throwable th) {
        this.failedResponse = new PlanResult(this, th, 2);
    }

    @Override
    public final boolean canReuse() {
        return false;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final Connection getConnection() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final PlanResult getFallbackResponse() {
        return this.failedResponse;
    }

    @Override
    public final PlanResult getResponse() {
        return this.failedResponse;
    }

    @Override
    public final ExchangePlan nextPlan() {
        throw new IllegalStateException("unexpected retry");
    }
}
