package app.account;

import app.config.RefreshFailure;

/**
 * Frame for refreshSession; holder keeps a RefreshFailure between suspensions, and the sign bit
 * marks a resumed call.
 */
public final class RefreshSessionContinuation extends F2.c_2 {
    public boolean restored;
    public int labelIndex;
    public RefreshFailure holder;
    public Object result;
    public final AccountViewModel owner;
    public int stateFlags;

    public RefreshSessionContinuation(AccountViewModel owner, D2.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.refreshSession(false, 0, this);
    }
}
