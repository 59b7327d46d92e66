/*
 * Resumption frame for AccountViewModel.refreshSession: invokeSuspend keeps the resumed value, ORs
 * Integer.MIN_VALUE into stateFlags and calls refreshSession again with false, 0 and this frame.
 */
package app.account;

import app.config.RefreshFailure;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshSessionContinuation extends ContinuationImpl {
    public boolean restored;
    public int labelIndex;
    /**
     * Unlike the API-call frames beside it, this frame's holder is typed RefreshFailure; nothing
     * in this class reads or writes it.
     */
    public RefreshFailure holder;
    public Object result;
    public final AccountViewModel owner;
    public int stateFlags;

    public RefreshSessionContinuation(AccountViewModel owner, Continuation continuation) {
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
