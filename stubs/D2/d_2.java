// Stand-in: the R8 name of kotlin.coroutines.Continuation, as the decompiled frames take it.
package D2;

import kotlin.coroutines.Continuation;

public interface d_2 extends Continuation<Object> {
}
