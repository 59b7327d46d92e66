// Stand-in: the R8 name of Compose's Color (packed ARGB in a long): equality, copy(alpha), formatting and constants.
package o0;

public final class p_2 {
    /** Color.White (the on-colours of the material schemes). */
    public static final long c = 0xFFFFFFFFL;
    /** Unused seed the palette's hashCode reads. */
    public static final int h = 0;

    private p_2() {
    }

    public static boolean c(long a, long b) {
        return a == b;
    }

    /** copy(alpha): the packed colour with its alpha replaced. */
    public static long b(long color, float alpha) {
        return (color & 0xFFFFFFL) | ((long) Math.round(alpha * 255f) << 24);
    }

    /**
     * Hex text here, while Compose's Color.toString lists components and colour space.
     */
    public static String i(long color) {
        return String.format("#%08X", color);
    }
}
