/*
 * Resumption frame for AccountViewModel.openBillingPortal: invokeSuspend keeps the resumed value
 * in result, sets the top bit of stateFlags (for example 1 becomes 0x80000001) and calls
 * openBillingPortal again with this frame.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BillingPortalContinuation extends ContinuationImpl {
    public Object result;
    public final AccountViewModel owner;
    public int stateFlags;

    public BillingPortalContinuation(AccountViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.openBillingPortal(this);
    }
}
