/*
 * Resumption frame for AccountViewModel.fetchSubscriptionStatus: invokeSuspend saves the resumed
 * value, ORs Integer.MIN_VALUE into stateFlags and calls fetchSubscriptionStatus again with false,
 * 0 and this frame.
 */
package app.account;

import app.api.client.ApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionContinuation extends ContinuationImpl {
    /**
     * restored, labelIndex and holder are neither read nor written here.
     */
    public boolean restored;
    public int labelIndex;
    public ApiException holder;
    public Object result;
    public final AccountViewModel owner;
    public int stateFlags;

    public SubscriptionContinuation(AccountViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.fetchSubscriptionStatus(false, 0, this);
    }
}
