// Stand-in: an R8-merged placement lambda (kind 3: place the one placeable at 0,0); nothing is placed in the stand-in.
package B;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class U0_2 implements Function1<Object, Unit> {
    private final E0.f0_2 placeable;
    private final int kind;

    public U0_2(E0.f0_2 placeable, int kind) {
        this.placeable = placeable;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object placementScope) {
        throw new UnsupportedOperationException("the Compose stand-in does no layout");
    }
}
