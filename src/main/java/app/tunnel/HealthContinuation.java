package app.tunnel;

import api.HealthError;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the health flag and the last HealthError for connect between suspensions.
 */
public final class HealthContinuation extends ContinuationImpl {
    public HealthError error;
    public boolean healthy;
    public int label;
    public Object result;
    public final TunnelController owner;

    public HealthContinuation(TunnelController tunnelController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tunnelController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets connect recognise a resume and reuse this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.connect(this);
    }
}
