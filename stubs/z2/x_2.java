// Stand-in: the R8 name of kotlin.ResultKt (f = throwOnFailure).
package z2;

import kotlin.ResultKt;

public final class x_2 {
    private x_2() {
    }

    public static void f(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
