package app.tunnel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries the uplink and downlink rates and the from and to states of waitForStatus between
 * suspensions.
 */
public final class RateContinuation extends ContinuationImpl {
    public long downlinkRate;
    public ServiceType fromState;
    public int label;
    public Object result;
    public final TunnelController owner;
    public ServiceType toState;
    public long uplinkRate;

    public RateContinuation(TunnelController tunnelController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tunnelController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes waitForStatus with null and 0L passed in. The sign bit above tells it this
        // object is a resume.
        return this.owner.waitForStatus(null, 0L, this);
    }
}
