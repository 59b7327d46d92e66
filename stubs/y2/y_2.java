// Stand-in: the R8 name of kotlin.Unit; its field a is the real Unit.INSTANCE.
package y2;

import kotlin.Unit;

public final class y_2 {
    public static final Unit a = Unit.INSTANCE;

    private y_2() {
    }
}
