/*
 * Resumable frame for the owner's stopAndAwait: label records the suspension point and result
 * receives the value it resumes with.
 */
package app.tunnel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TunnelController owner;

    public ConnectContinuation(TunnelController tunnelController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tunnelController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this re-entry as a resumption of this frame rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.stopAndAwait(this);
    }
}
