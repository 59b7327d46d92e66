// Stand-in: the R8 name of Compose ui's Constraints accessors, over d1.b_2's packing.
package d1;

public final class a_2 {
    private a_2() {
    }

    public static int i(long constraints) {
        return b_2.part(constraints, 0);
    }

    public static int j(long constraints) {
        return b_2.part(constraints, 1);
    }

    public static int g(long constraints) {
        return b_2.part(constraints, 2);
    }

    public static int h(long constraints) {
        return b_2.part(constraints, 3);
    }
}
