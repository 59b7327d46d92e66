// Stand-in: Kotlin's ContinuationImpl (the base of a suspend function's frame) under the invented name a decompiled frame extends.
package continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {
    public BaseContinuation(coroutines.Continuation completion) {
        super(completion);
    }
}
