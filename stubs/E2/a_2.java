// Stand-in: the R8 name of kotlin.coroutines.intrinsics.CoroutineSingletons, holding the real COROUTINE_SUSPENDED marker.
package E2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
