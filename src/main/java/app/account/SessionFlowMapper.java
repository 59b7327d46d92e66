/*
 * Wraps a source flow so that collecting it collects the source through a DiagnosticsBuilder built
 * around the downstream collector, with the builder's mode picked from index. Each collect call
 * makes a new builder, so separate collections never share one. The result is either the
 * coroutine-suspended marker, passed back unchanged so the caller can suspend, or Unit when the
 * source collection returns without suspending.
 */
package app.account;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class SessionFlowMapper implements Flow {
    public final int index;
    public final Flow source;

    public SessionFlowMapper(Flow flow, int index) {
        this.index = index;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Index maps to builder mode as 0 to 0, 1 to 1, 2 to 2, 3 to 3, 4 to 7, 5 to 9, and any
        // other index to 10; for example index 6 and index -1 both collect with mode 10.
        switch (this.index) {
            case 0: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 0), continuation);
                return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
            }
            case 1: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 1), continuation);
                return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
            }
            case 2: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 2), continuation);
                return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
            }
            case 3: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 3), continuation);
                return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
            }
            case 4: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 7), continuation);
                return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
            }
            case 5: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 9), continuation);
                return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
            }
            default: {
                Object collected = this.source.collect(new DiagnosticsBuilder(flowCollector, 10), continuation);
                return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
            }
        }
    }
}
