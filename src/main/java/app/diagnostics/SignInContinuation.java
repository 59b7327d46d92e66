/*
 * Resumes a suspended AuthScreensKt.buildDiagnosticsReport call. It stores the resumed value, sets
 * the sign bit of stateFlags, and re-enters that function with this object as the continuation.
 */
package app.diagnostics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public StringBuilder textBuilder;
    public StringBuilder lineBuilder;

    public SignInContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the lower 31 bits as they were; for example, 2 becomes Integer.MIN_VALUE +
        // 2.
        this.stateFlags |= Integer.MIN_VALUE;
        return AuthScreensKt.buildDiagnosticsReport(null, null, null, null, null, null, this);
    }
}
