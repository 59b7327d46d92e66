// Stand-in: R8's name for Compose ui-graphics' Color factories: Color(Long) as the packed value the Java side keeps, and Color(x, y, z, alpha, space) as transform/LabColorSpace calls it (compile-level: packs x and y).
package o0;

import transform.ColorSpace;

public final class v_2 {
    private v_2() {
    }

    /** RectangleShape. */
    public static final androidx.compose.ui.graphics.Shape b = androidx.compose.ui.graphics.GraphicsKt.getRectangleShape();

    public static long d(long argb) {
        return argb & 0xFFFFFFFFL;
    }

    public static long b(float x, float y, float z, float alpha, ColorSpace space) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
