// Stand-in: OkHttp 5's internal RoutePlanner.ConnectResult (plan, failure; the int is the default-args mask).
package net.rentarex;

public final class PlanResult {
    public final ExchangePlan plan;
    public final Throwable throwable;

    public PlanResult(ExchangePlan plan, Throwable throwable, int mask) {
        this.plan = plan;
        this.throwable = throwable;
    }
}
