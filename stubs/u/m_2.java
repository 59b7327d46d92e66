// Stand-in: the R8 name of Compose foundation's BoxKt (d is maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)).
package u;

import androidx.compose.ui.Alignment;

public final class m_2 {
    private m_2() {
    }

    /** A box's measure policy: its alignment and whether it passes the minimum constraints on. */
    public static final class Policy {
        public final Alignment alignment;
        public final boolean propagateMinConstraints;

        Policy(Alignment alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }
    }

    public static Policy d(Alignment alignment, boolean propagateMinConstraints) {
        // Always a new policy here, whereas Compose reuses cached ones.
        return new Policy(alignment, propagateMinConstraints);
    }
}
