// Stand-in: the R8 name of Compose foundation's row/column helpers, padding (l, m, n) and Spacer (b); the stand-in lays nothing out, so measure throws.
package u;

import androidx.compose.foundation.layout.LayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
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

    /** Modifier.padding(all). */
    public static Modifier l(Modifier modifier, float all) {
        return d0_2.padding(modifier, all);
    }

    /** Modifier.padding(horizontal, vertical). */
    public static Modifier m(h0.p_2 modifier, float horizontal, float vertical) {
        return d0_2.padding((Modifier) modifier, horizontal, vertical);
    }

    /** padding(horizontal, vertical) with its default mask: bit 0 defaults horizontal to 0. */
    public static Modifier n(h0.p_2 modifier, float horizontal, float vertical, int mask) {
        // Mask bit 1 is ignored here, whereas Compose would also default vertical to 0.
        return m(modifier, (mask & 1) != 0 ? 0f : horizontal, vertical);
    }

    /** Spacer(modifier). */
    public static void b(Composer composer, Modifier modifier) {
        LayoutKt.Spacer(modifier, composer, 0);
    }
}
