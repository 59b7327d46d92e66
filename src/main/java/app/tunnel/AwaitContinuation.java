package app.tunnel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of the static TunnelController.start between suspensions.
 */
public final class AwaitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TunnelController owner;

    public AwaitContinuation(TunnelController tunnelController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tunnelController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so start reuses this object.
        this.label |= Integer.MIN_VALUE;
        return TunnelController.start(this.owner, this);
    }
}
