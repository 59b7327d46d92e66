// Stand-in: OkHttp 5's internal FastFallbackExchangeFinder (plans in flight and their results).
package net.rentarex;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class PlanRegistry {
    public final CopyOnWriteArrayList<ExchangePlan> inFlight = new CopyOnWriteArrayList<>();
    public final LinkedBlockingDeque<PlanResult> results = new LinkedBlockingDeque<>();
}
