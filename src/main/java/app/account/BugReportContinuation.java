/*
 * Resumption frame for AccountViewModel.submitBugReport: invokeSuspend keeps the resumed value in
 * result, sets bit 31 of stateFlags and calls submitBugReport again with null, null, false, 0 and
 * this frame.
 */
package app.account;

import app.api.client.ApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BugReportContinuation extends ContinuationImpl {
    /**
     * The flag, string, exception and labelIndex fields are neither read nor written in this
     * class.
     */
    public boolean flag;
    public String first;
    public ApiException holder;
    public int labelIndex;
    public Object result;
    public String second;
    public final AccountViewModel owner;
    public int stateFlags;

    public BugReportContinuation(AccountViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.submitBugReport(null, null, false, 0, this);
    }
}
