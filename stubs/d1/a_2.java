// Stand-in: the R8 name of Compose ui's Constraints accessors (j/h min/max width, i/g min/max height, d/c bounded width/height), over d1.b_2's packing.
package d1;

public final class a_2 {
    private a_2() {
    }

    public static int j(long constraints) {
        return b_2.part(constraints, 0);
    }

    public static int h(long constraints) {
        return b_2.part(constraints, 1);
    }

    public static int i(long constraints) {
        return b_2.part(constraints, 2);
    }

    public static int g(long constraints) {
        return b_2.part(constraints, 3);
    }

    public static boolean d(long constraints) {
        return h(constraints) != Integer.MAX_VALUE;
    }

    public static boolean c(long constraints) {
        return g(constraints) != Integer.MAX_VALUE;
    }
}
