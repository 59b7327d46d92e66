// Stand-in: the R8 name of Compose's Color(Long) factory, as the packed value the Java side keeps.
package o0;

public final class v_2 {
    private v_2() {
    }

    public static long d(long argb) {
        return argb & 0xFFFFFFFFL;
    }
}
