// Stand-in: the R8 name of Compose ui's Constraints(minWidth, maxWidth, minHeight, maxHeight), four 16-bit parts (0xFFFF: unbounded).
package d1;

public final class b_2 {
    private b_2() {
    }

    public static long a(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return pack(minWidth) | pack(maxWidth) << 16 | pack(minHeight) << 32 | pack(maxHeight) << 48;
    }

    private static long pack(int value) {
        // Clamps to 0xFFFE; Compose's Constraints throws on sizes it cannot encode.
        return value == Integer.MAX_VALUE ? 0xFFFF : Math.min(value, 0xFFFE);
    }

    static int part(long constraints, int index) {
        int value = (int) (constraints >>> (16 * index) & 0xFFFF);
        return value == 0xFFFF ? Integer.MAX_VALUE : value;
    }
}
