/*
 * Resumption frame for AccountViewModel.ensureServersRefreshed: invokeSuspend stores the resumed
 * value, sets bit 31 of stateFlags (1 becomes 0x80000001) and calls ensureServersRefreshed again
 * with 0 and this frame.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerRefreshContinuation extends ContinuationImpl {
    public int labelIndex;
    public Object result;
    public final AccountViewModel owner;
    public int stateFlags;

    public ServerRefreshContinuation(AccountViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.ensureServersRefreshed(0, this);
    }
}
