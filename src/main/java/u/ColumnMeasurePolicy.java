/*
 * Column measure policy: children are sized along the main axis either as fixed or by weight, with
 * gaps taken from the vertical arrangement. The intrinsic queries a and h add up main-axis sizes,
 * while c and i return the largest cross size after leftover space is shared among weighted
 * children. Measurement in d hands the constraints, spacing and an empty placeable array to b_2.h,
 * and e, f, g and j supply the result, the sizes and the child constraints.
 */
package u;

import Q.s0_2;

import java.util.List;
import kotlin.collections.MapsKt;

public final class ColumnMeasurePolicy implements E0.S_2, X_2 {
    public final h_2 verticalArrangement;
    public final h0.f_2 horizontalAlignment;

    public ColumnMeasurePolicy(h_2 verticalArrangement, h0.f_2 horizontalAlignment) {
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
    }

    @Override
    public final int a(E0.p_2 intrinsicScope, List list, int availableSize) {
        int spacing = intrinsicScope.h(verticalArrangement.a());
        boolean empty = list.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int size = list.size();
        int maxCross = 0;
        int fixedTotal = 0;
        float weightTotal = 0.0F;
        for (; index < size; index++) {
            E0.Q_2 measurable = (E0.Q_2) list.get(index);
            float weight = b_2.f(b_2.e(measurable));
            int childHeight = measurable.f(availableSize);
            if (weight == 0.0F) {
                fixedTotal += childHeight;
            } else if (weight > 0.0F) {
                weightTotal += weight;
                maxCross = Math.max(maxCross, Math.round(childHeight / weight));
            }
        }
        int total = Math.round(maxCross * weightTotal) + fixedTotal;
        return (list.size() - 1) * spacing + total;
    }

    @Override
    public final void b(int totalSize, E0.U_2 measureScope, int[] sizes, int[] positions) {
        // Positions are left entirely to the vertical arrangement, which receives sizes and
        // positions as given.
        verticalArrangement.b(totalSize, measureScope, sizes, positions);
    }

    @Override
    public final int c(E0.p_2 intrinsicScope, List list, int availableSize) {
        int spacing = intrinsicScope.h(verticalArrangement.a());
        boolean empty = list.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        // Spacing is reserved first, capped at availableSize; each fixed child then gets its f
        // size limited to what remains, that amount is added to usedSpace, and its cross size is
        // read at that size through G.
        int usedSpace = Math.min((list.size() - 1) * spacing, availableSize);
        int size = list.size();
        int maxCross = 0;
        float weightTotal = 0.0F;
        for (int childIndex = 0; childIndex < size; childIndex++) {
            E0.Q_2 measurable = (E0.Q_2) list.get(childIndex);
            float weight = b_2.f(b_2.e(measurable));
            if (weight == 0.0F) {
                // An unbounded availableSize stays Integer.MAX_VALUE instead of being reduced by
                // usedSpace.
                int available = availableSize == Integer.MAX_VALUE ? Integer.MAX_VALUE : availableSize - usedSpace;
                int childMin = Math.min(measurable.f(Integer.MAX_VALUE), available);
                usedSpace += childMin;
                maxCross = Math.max(maxCross, measurable.G(childMin));
            } else if (weight > 0.0F) {
                weightTotal += weight;
            }
        }
        int perWeight;
        // Leftover space is split per unit of weight. Example: availableSize 100, three children,
        // spacing 4 and one fixed child of 30 leave 100 - 8 - 30 = 62; weights 1 and 2 give
        // round(62 / 3) = 21, so those children are measured at 21 and 42. With no weights it is
        // 0, and an unbounded size stays unbounded.
        if (weightTotal == 0.0F) {
            perWeight = 0;
        } else if (availableSize == Integer.MAX_VALUE) {
            perWeight = Integer.MAX_VALUE;
        } else {
            perWeight = Math.round(Math.max(availableSize - usedSpace, 0) / weightTotal);
        }
        int size2 = list.size();
        // Weighted children are measured only after every fixed one, because their share depends
        // on the space the fixed children used.
        for (; index < size2; index++) {
            E0.Q_2 measurable = (E0.Q_2) list.get(index);
            float weight = b_2.f(b_2.e(measurable));
            if (weight > 0.0F) {
                maxCross = Math.max(maxCross, measurable.G(perWeight != Integer.MAX_VALUE ? Math.round(perWeight * weight) : Integer.MAX_VALUE));
            }
        }
        return maxCross;
    }

    @Override
    public final E0.T_2 d(E0.U_2 measureScope, List list, long constraints) {
        // The constraint parts are read in i, j, g, h order, and the placeable array starts empty
        // with one slot per child.
        return b_2.h(this, d1.a_2.i(constraints), d1.a_2.j(constraints), d1.a_2.g(constraints), d1.a_2.h(constraints), measureScope.h(verticalArrangement.a()), measureScope, list,
                new E0.f0_2[list.size()], list.size());
    }

    @Override
    public final E0.T_2 e(E0.f0_2[] placeables, E0.U_2 measureScope, int[] positions, int height, int width) {
        // The result is reported at width by height with an empty map, and the placement block
        // s0_2 is given the placeables, this policy, the width, the scope and the positions.
        s0_2 block = new s0_2(placeables, this, width, measureScope, positions);
        return measureScope.m(width, height, MapsKt.emptyMap(), block);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ColumnMeasurePolicy) {
                ColumnMeasurePolicy other = (ColumnMeasurePolicy) o;
                h_2 otherArrangement = other.verticalArrangement;
                if (this.verticalArrangement.equals(otherArrangement) && horizontalAlignment.equals(other.horizontalAlignment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int f(E0.f0_2 placeable) {
        // Returns field e of the placeable, the value z_2 reports as height; g returns field d,
        // which z_2 reports as width.
        return placeable.e;
    }

    @Override
    public final int g(E0.f0_2 placeable) {
        return placeable.d;
    }

    @Override
    public final int h(E0.p_2 intrinsicScope, List list, int availableSize) {
        int spacing = intrinsicScope.h(verticalArrangement.a());
        boolean empty = list.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int size = list.size();
        int maxCross = 0;
        int fixedTotal = 0;
        float weightTotal = 0.0F;
        for (; index < size; index++) {
            E0.Q_2 measurable = (E0.Q_2) list.get(index);
            float weight = b_2.f(b_2.e(measurable));
            int childSize = measurable.X(availableSize);
            if (weight == 0.0F) {
                fixedTotal += childSize;
            } else if (weight > 0.0F) {
                weightTotal += weight;
                maxCross = Math.max(maxCross, Math.round(childSize / weight));
            }
        }
        int total = Math.round(maxCross * weightTotal) + fixedTotal;
        return (list.size() - 1) * spacing + total;
    }

    @Override
    public final int hashCode() {
        int hash = verticalArrangement.hashCode() * 31;
        return Float.hashCode(horizontalAlignment.a) + hash;
    }

    @Override
    public final int i(E0.p_2 intrinsicScope, List list, int availableSize) {
        int spacing = intrinsicScope.h(verticalArrangement.a());
        boolean empty = list.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int usedSpace = Math.min((list.size() - 1) * spacing, availableSize);
        int size = list.size();
        int maxCross = 0;
        float weightTotal = 0.0F;
        for (int childIndex = 0; childIndex < size; childIndex++) {
            E0.Q_2 measurable = (E0.Q_2) list.get(childIndex);
            float weight = b_2.f(b_2.e(measurable));
            if (weight == 0.0F) {
                int available = availableSize == Integer.MAX_VALUE ? Integer.MAX_VALUE : availableSize - usedSpace;
                int childMin = Math.min(measurable.f(Integer.MAX_VALUE), available);
                usedSpace += childMin;
                maxCross = Math.max(maxCross, measurable.T(childMin));
            } else if (weight > 0.0F) {
                weightTotal += weight;
            }
        }
        int perWeight;
        if (weightTotal == 0.0F) {
            perWeight = 0;
        } else if (availableSize == Integer.MAX_VALUE) {
            perWeight = Integer.MAX_VALUE;
        } else {
            perWeight = Math.round(Math.max(availableSize - usedSpace, 0) / weightTotal);
        }
        int size2 = list.size();
        for (; index < size2; index++) {
            E0.Q_2 measurable = (E0.Q_2) list.get(index);
            float weight = b_2.f(b_2.e(measurable));
            if (weight > 0.0F) {
                maxCross = Math.max(maxCross, measurable.T(perWeight != Integer.MAX_VALUE ? Math.round(perWeight * weight) : Integer.MAX_VALUE));
            }
        }
        return maxCross;
    }

    @Override
    public final long j(int mainMin, int mainMax, int crossMax, boolean fixed) {
        if (!fixed) {
            return d1.b_2.a(0, crossMax, mainMin, mainMax);
        }
        return P2.a_2.A(0, crossMax, mainMin, mainMax);
    }

    @Override
    public final String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + verticalArrangement + ", horizontalAlignment=" + horizontalAlignment + ")";
    }
}
