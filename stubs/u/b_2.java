// Stand-in: the R8 name of Compose foundation's row/column helpers; the stand-in lays nothing out, so measure throws.
package u;

import java.util.List;

public final class b_2 {
    private b_2() {
    }

    /** The child's parent data (its weight); no child carries any here. */
    public static Object e(E0.Q_2 measurable) {
        return null;
    }

    /** The weight in the parent data, 0 when there is none. */
    public static float f(Object parentData) {
        return 0f;
    }

    public static E0.T_2 h(X_2 policy, int mainMin, int crossMin, int mainMax, int crossMax, int spacing, E0.U_2 measureScope,
            List measurables, E0.f0_2[] placeables, int count) {
        throw new UnsupportedOperationException("the Compose stand-in does no layout");
    }
}
