/*
 * Resumption frame for DiagnosticsBuilder.emit: invokeSuspend stores the resumed value in result,
 * ORs Integer.MIN_VALUE into stateFlags (0 becomes 0x80000000) and calls emit again with a null
 * value and this frame.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public final DiagnosticsBuilder owner;
    public int stateFlags;

    public FlowEmitContinuation(DiagnosticsBuilder owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
