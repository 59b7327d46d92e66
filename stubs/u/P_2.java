// Stand-in: the R8 name of foundation-layout's OffsetPxNode (r: the offset lambda giving a d1.j_2, s: rtl aware).
package u;

import kotlin.jvm.functions.Function1;

public final class P_2 {
    public Function1<Object, Object> r;
    public boolean s;
}
