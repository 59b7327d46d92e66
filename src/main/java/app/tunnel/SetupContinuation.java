/*
 * Resumable frame for the owner's launchConnect, holding label, result, a Mutex and a locked flag
 * across suspensions.
 */
package app.tunnel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class SetupContinuation extends ContinuationImpl {
    public int label;
    public boolean locked;
    public Mutex mutex;
    public Object result;
    public final TunnelController owner;

    public SetupContinuation(TunnelController tunnelController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tunnelController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On every resumption launchConnect receives false as its boolean argument, whatever the
        // original call passed.
        return this.owner.launchConnect(false, this);
    }
}
