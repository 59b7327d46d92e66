// Stand-in: the R8 name of Compose's Color (packed ARGB in a long): equality, formatting and constants.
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

    public static String i(long color) {
        return String.format("#%08X", color);
    }
}
