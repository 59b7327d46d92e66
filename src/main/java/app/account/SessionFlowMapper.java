package app.account;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps a source flow and sends every collection through a DiagnosticsBuilder whose variant is
 * chosen by index.
 */
public final class SessionFlowMapper implements Flow {
    public final int index;
    public final Flow source;

    public SessionFlowMapper(Flow flow, int i) {
        this.index = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.index) {
            case 0: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 0), continuation);
                // COROUTINE_SUSPENDED is passed through so the caller suspends too. Any completed
                // result becomes Unit.
                return collected == E2.a_2.COROUTINE_SUSPENDED ? collected : y2.y_2.a;
            }
            case 1: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 1), continuation);
                return collected == E2.a_2.COROUTINE_SUSPENDED ? collected : y2.y_2.a;
            }
            case 2: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 2), continuation);
                return collected == E2.a_2.COROUTINE_SUSPENDED ? collected : y2.y_2.a;
            }
            case 3: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 3), continuation);
                return collected == E2.a_2.COROUTINE_SUSPENDED ? collected : y2.y_2.a;
            }
            // The index is not the variant: 4 maps to 7, 5 maps to 9, and any index above 5 maps
            // to 10.
            case 4: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 7), continuation);
                return collected == E2.a_2.COROUTINE_SUSPENDED ? collected : y2.y_2.a;
            }
            case 5: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 9), continuation);
                return collected == E2.a_2.COROUTINE_SUSPENDED ? collected : y2.y_2.a;
            }
            default: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 10), continuation);
                return collected == E2.a_2.COROUTINE_SUSPENDED ? collected : y2.y_2.a;
            }
        }
    }
}
