/*
 * Resumable frame for the owner's disconnect; label, result, the held Mutex and an attempts count
 * survive each suspension of that call.
 */
package app.tunnel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends ContinuationImpl {
    public int attempts;
    public int label;
    public Mutex mutex;
    public Object result;
    public final TunnelController owner;

    public MutexContinuation(TunnelController tunnelController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tunnelController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this re-entry of disconnect as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.disconnect(this);
    }
}
