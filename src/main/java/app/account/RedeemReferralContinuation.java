/*
 * Resumption frame for AccountViewModel.redeemReferralCode: invokeSuspend saves the resumed value,
 * sets the sign bit of stateFlags and calls redeemReferralCode again passing null, false, 0 and
 * this frame.
 */
package app.account;

import app.api.client.ApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RedeemReferralContinuation extends ContinuationImpl {
    /**
     * first, holder, labelIndex and restored are neither read nor written in this class.
     */
    public String first;
    public ApiException holder;
    public int labelIndex;
    public Object result;
    public final AccountViewModel owner;
    public boolean restored;
    public int stateFlags;

    public RedeemReferralContinuation(AccountViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.redeemReferralCode(null, false, 0, this);
    }
}
