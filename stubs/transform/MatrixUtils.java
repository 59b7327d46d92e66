// Stand-in: Compose ui-graphics' colorspace 3x3 matrix helpers (column-major), as the decompiled transform/ names them.
package transform;

public final class MatrixUtils {
    private MatrixUtils() {
    }

    /** a * b, both 3x3 column-major. */
    public static float[] multiply(float[] a, float[] b) {
        float[] out = new float[9];
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                float sum = 0f;
                for (int k = 0; k < 3; k++) {
                    sum += a[row + 3 * k] * b[k + 3 * col];
                }
                out[row + 3 * col] = sum;
            }
        }
        return out;
    }

    /** Inverse of a 3x3 column-major matrix (by cofactors). */
    public static float[] invert(float[] m) {
        double a = m[0], b = m[3], c = m[6];
        double d = m[1], e = m[4], f = m[7];
        double g = m[2], h = m[5], i = m[8];
        double ca = e * i - f * h, cb = -(d * i - f * g), cc = d * h - e * g;
        double det = a * ca + b * cb + c * cc;
        float[] out = new float[9];
        // row-major inverse entries r{row}{col}, stored column-major
        out[0] = (float) (ca / det);
        out[3] = (float) (-(b * i - c * h) / det);
        out[6] = (float) ((b * f - c * e) / det);
        out[1] = (float) (cb / det);
        out[4] = (float) ((a * i - c * g) / det);
        out[7] = (float) (-(a * f - c * d) / det);
        out[2] = (float) (cc / det);
        out[5] = (float) (-(a * h - b * g) / det);
        out[8] = (float) ((a * e - b * d) / det);
        return out;
    }

    /** The adaptation from the white point srcXyz to dstXyz through the cone matrix: M^-1 * diag(dst/src in cone space) * M. */
    public static float[] adapt(float[] cone, float[] srcXyz, float[] dstXyz) {
        float[] src = apply(cone, srcXyz);
        float[] dst = apply(cone, dstXyz);
        float[] scale = {dst[0] / src[0], 0f, 0f, 0f, dst[1] / src[1], 0f, 0f, 0f, dst[2] / src[2]};
        return multiply(invert(cone), multiply(scale, cone));
    }

    private static float[] apply(float[] m, float[] v) {
        return new float[]{
            m[0] * v[0] + m[3] * v[1] + m[6] * v[2],
            m[1] * v[0] + m[4] * v[1] + m[7] * v[2],
            m[2] * v[0] + m[5] * v[1] + m[8] * v[2],
        };
    }
}
