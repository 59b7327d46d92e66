/*
 * Resumption frame for AccountViewModel.fetchReferralStatus: invokeSuspend stores the resumed
 * value, sets bit 31 of stateFlags (0 becomes 0x80000000) and calls fetchReferralStatus again with
 * false, 0 and this frame.
 */
package app.account;

import app.api.client.ApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReferralStatusContinuation extends ContinuationImpl {
    /**
     * restored, labelIndex and holder are untouched here.
     */
    public boolean restored;
    public int labelIndex;
    public ApiException holder;
    public Object result;
    public final AccountViewModel owner;
    public int stateFlags;

    public ReferralStatusContinuation(AccountViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.fetchReferralStatus(false, 0, this);
    }
}
