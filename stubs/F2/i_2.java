// Stand-in: the R8 name of Kotlin's SuspendLambda as a decompiled lambda extends it: a continuation whose create makes a fresh instance and whose resume runs invokeSuspend.
package F2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class i_2 implements D2.d_2 {
    public i_2(int arity, D2.d_2 completion) {
    }

    public abstract D2.d_2 create(Object value, D2.d_2 completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        invokeSuspend(result);
    }
}
