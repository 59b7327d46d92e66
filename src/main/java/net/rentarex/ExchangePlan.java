/*
 * Contract for a connection attempt: a reuse check, cancel, a connection, results and a next plan.
 */
package net.rentarex;

public interface ExchangePlan {
    boolean canReuse();

    void cancel();

    Connection getConnection();

    PlanResult getFallbackResponse();

    PlanResult getResponse();

    ExchangePlan nextPlan();
}
