/*
 * Runs an ExchangePlan's getResponse as a queued task and posts the result to a PlanRegistry. A
 * throwable from the plan is turned into a PlanResult, built the same way FailedPlan builds its
 * result. The result is queued only while the registry still lists the plan in inFlight.
 */
package net.rentarex;

import tasks.QueuedTask;

public final class ResponseCacheTask extends QueuedTask {
    public final PlanRegistry cache;
    public final ExchangePlan plan;

    public ResponseCacheTask(String str, ExchangePlan exchangePlan, PlanRegistry registry) {
        super(str, true);
        this.plan = exchangePlan;
        this.cache = registry;
    }

    @Override
    public final long execute() {
        try {
            ExchangePlan exchangePlan = this.plan;
            PlanResult result;
            try {
                result = exchangePlan.getResponse();
            } catch (Throwable th) {
                // a failed attempt is reported as a result instead of being thrown
                result = new PlanResult(exchangePlan, th, 2);
            }
            PlanRegistry registry = this.cache;
            // If the plan left inFlight before finishing, its result is dropped rather than put on
            // results.
            if (registry.inFlight.contains(exchangePlan)) {
                registry.results.put(result);
            }
            return -1L;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
