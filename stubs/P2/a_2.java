// Stand-in: the R8 name of a Compose ui Constraints factory (the variant for fixed sizes), the same packing as d1.b_2; I and H are Int.sp and Double.sp, packed.
package P2;

public final class a_2 {
    private a_2() {
    }

    /** Int.sp, packed. */
    public static long I(int value) {
        return units.TextUnits.sp(value);
    }

    /** Double.sp, packed. */
    public static long H(double value) {
        return units.TextUnits.spDecimal(value);
    }

    public static long A(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return d1.b_2.a(minWidth, maxWidth, minHeight, maxHeight);
    }
}
