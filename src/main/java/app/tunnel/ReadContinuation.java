package app.tunnel;

import api.RefreshFailure;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of prepareConfig across suspension. A resume can throw RefreshFailure.
 */
public final class ReadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TunnelController owner;

    public ReadContinuation(TunnelController tunnelController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tunnelController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) throws RefreshFailure {
        this.result = obj;
        // The sign bit marks a resume, so prepareConfig continues with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.prepareConfig(this);
    }
}
