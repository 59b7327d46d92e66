/*
 * Measures its one child with each axis either fixed to a fraction of the incoming maximum or
 * passed through unchanged, then reports the child's own size.
 */
package u;

import B.U0_2;
import kotlin.collections.MapsKt;

public final class z_2 extends h0.o_2 implements G0.v_2 {
    public w_2 r;
    public float s;

    @Override
    public final E0.T_2 d(E0.U_2 measureScope, E0.Q_2 measurable, long constraints) {
        // A filled axis takes the given fraction of its max size, kept within the min and max bounds
        int minWidth;
        int maxWidth;
        // Width is fixed only when d1.a_2.d holds for the constraints and r is not Vertical.
        // Example: maximum 300, minimum 0 and s 0.5 give 150; with minimum 200 it becomes 200; a
        // result above the maximum is cut to 300. Min and max width then both take that value.
        if (d1.a_2.d(constraints) && r != w_2.Vertical) {
            int round = Math.round(d1.a_2.h(constraints) * s);
            int lowerBound = d1.a_2.j(constraints);
            int upperBound = d1.a_2.h(constraints);
            if (round < lowerBound) {
                round = lowerBound;
            }
            if (round <= upperBound) {
                upperBound = round;
            }
            minWidth = upperBound;
            maxWidth = minWidth;
        } else {
            minWidth = d1.a_2.j(constraints);
            maxWidth = d1.a_2.h(constraints);
        }
        int minHeight;
        int maxHeight;
        // Height follows the same steps, gated by d1.a_2.c and by r not being Horizontal.
        if (d1.a_2.c(constraints) && r != w_2.Horizontal) {
            int round = Math.round(d1.a_2.g(constraints) * s);
            int lowerBound = d1.a_2.i(constraints);
            int upperBound = d1.a_2.g(constraints);
            if (round < lowerBound) {
                round = lowerBound;
            }
            if (round <= upperBound) {
                upperBound = round;
            }
            minHeight = upperBound;
            maxHeight = minHeight;
        } else {
            minHeight = d1.a_2.i(constraints);
            maxHeight = d1.a_2.g(constraints);
        }
        E0.f0_2 placeable = measurable.e(d1.b_2.a(minWidth, maxWidth, minHeight, maxHeight));
        // The reported size is the child's own, and the U0_2 block built from the placeable and 3
        // is passed as the placement.
        int width = placeable.d;
        int height = placeable.e;
        U0_2 block = new U0_2(placeable, 3);
        return measureScope.m(width, height, MapsKt.emptyMap(), block);
    }
}
