// Stand-in: Compose ui-graphics' colorspace.Adaptation (a cone-response matrix), as the decompiled transform/ names it.
package transform;

public final class ChromaticAdaptation {
    /** The Bradford cone-response matrix, column-major (output i = m[i]*x + m[i+3]*y + m[i+6]*z). */
    public static final ChromaticAdaptation BRADFORD = new ChromaticAdaptation(new float[]{
        0.8951f, -0.7502f, 0.0389f,
        0.2664f, 1.7135f, -0.0685f,
        -0.1614f, 0.0367f, 1.0296f,
    });

    public final float[] transform;

    public ChromaticAdaptation(float[] transform) {
        this.transform = transform;
    }
}
