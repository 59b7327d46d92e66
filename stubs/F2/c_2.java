// Stand-in: the R8 name of kotlin.coroutines.jvm.internal.ContinuationImpl, as the decompiled frames call it.
package F2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
