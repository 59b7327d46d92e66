// Stand-in: R8's name for Compose ui-graphics' fast cube root helper, as the decompiled transform/LabColorSpace calls it.
package U2;

public final class B_2 {
    private B_2() {
    }

    public static float t(float value) {
        // This gives the exact cube root; the library's fast version only approximates it.
        return (float) Math.cbrt(value);
    }
}
