// Stand-in: an R8-merged placement lambda of the column measure policy; nothing is placed in the stand-in.
package Q;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class s0_2 implements Function1<Object, Unit> {
    public s0_2(E0.f0_2[] placeables, Object policy, int crossSize, E0.U_2 measureScope, int[] positions) {
    }

    @Override
    public Unit invoke(Object placementScope) {
        throw new UnsupportedOperationException("the Compose stand-in does no layout");
    }
}
