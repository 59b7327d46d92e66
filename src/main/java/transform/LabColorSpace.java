/*
 * Three-component color space: the first component spans 0 to 1, the others -0.5 to 0.5. f maps X,
 * Y, Z through forwardMatrix, B_2.t per value and inverseMatrix, then passes the result and alpha
 * to v_2.b. d and e clamp the components and go back through inverseCoefficients, a cube per value
 * and forwardCoefficients, d returning X and Y packed in a long and e returning Z.
 */
package transform;

import U2.B_2;

import o0.v_2;

public final class LabColorSpace extends ColorSpace {
    public static final float[] forwardCoefficients;
    public static final float[] forwardMatrix;
    public static final float[] inverseCoefficients;
    public static final float[] inverseMatrix;

    static {
        float[] fArr = {0.818933f, 0.032984544f, 0.0482003f, 0.36186674f, 0.9293119f, 0.26436627f, -0.12885971f, 0.03614564f, 0.6338517f};
        ChromaticAdaptation chromaticAdaptation = ChromaticAdaptation.BRADFORD;
        float[] fArr2 = {0.964212f, 1.0f, 0.8251883f};
        // Bradford adaptation matrix between the two white points given as XYZ with Y equal to 1.
        float[] adapt = MatrixUtils.adapt(chromaticAdaptation.transform, fArr2, new float[]{0.95042855f, 1.0f, 1.0889004f});
        // The adaptation is folded into the forward matrix, so forwardCoefficients, its inverse,
        // undoes both steps on the way back.
        float[] multiply = MatrixUtils.multiply(fArr, adapt);
        forwardMatrix = multiply;
        inverseMatrix = new float[]{0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f, 0.78277177f, -0.004072047f, 0.4505937f, -0.80867577f};
        forwardCoefficients = MatrixUtils.invert(multiply);
        inverseCoefficients = MatrixUtils.invert(inverseMatrix);
    }

    public LabColorSpace(String str, long j, int i) {
        super(str, j, i);
    }

    @Override
    public final float getMinValue(int i) {
        return i == 0 ? 0.0f : -0.5f;
    }

    @Override
    public final float getMaxValue(int i) {
        return i == 0 ? 1.0f : 0.5f;
    }

    // Converts clamped Lab components to XYZ and packs x and y into one long.
    @Override
    public final long d(float f, float f2, float f3) {
        // Each component is clamped to the range getMinValue and getMaxValue report; for example
        // (1.2, -0.7, 0.3) becomes (1.0, -0.5, 0.3). NaN fails every comparison and passes through
        // unclamped.
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        if (f2 < -0.5f) {
            f2 = -0.5f;
        }
        float f4 = 0.5f;
        if (f2 > 0.5f) {
            f2 = 0.5f;
        }
        if (f3 < -0.5f) {
            f3 = -0.5f;
        }
        if (!(f3 > 0.5f)) {
            f4 = f3;
        }
        float[] fArr = inverseCoefficients;
        // Matrices are read column-major: the element at row r, column c sits at index 3c + r, so
        // indices 0, 3 and 6 form the first row.
        float f5 = (fArr[0] * f) + (fArr[3] * f2) + (fArr[6] * f4);
        float f6 = (fArr[1] * f) + (fArr[4] * f2) + (fArr[7] * f4);
        float f7 = (fArr[2] * f) + (fArr[5] * f2) + (fArr[8] * f4);
        // Each intermediate value is cubed before the final matrix, giving X in f11 and Y in f12.
        float f8 = f5 * f5 * f5;
        float f9 = f6 * f6 * f6;
        float f10 = f7 * f7 * f7;
        float[] fArr2 = forwardCoefficients;
        float f11 = (fArr2[0] * f8) + (fArr2[3] * f9) + (fArr2[6] * f10);
        float f12 = (fArr2[1] * f8) + (fArr2[4] * f9) + (fArr2[7] * f10);
        // X goes in the high 32 bits; the mask keeps Y's sign extension from overwriting them.
        return (((long) Float.floatToRawIntBits(f11)) << 32) | (Float.floatToRawIntBits(f12) & 0xffffffffL);
    }

    // Converts XYZ to Lab and builds the color in the given color space.
    @Override
    public final long f(float f, float f2, float f3, float f4, ColorSpace colorSpace) {
        float[] fArr = forwardMatrix;
        float f5 = (fArr[0] * f) + (fArr[3] * f2) + (fArr[6] * f3);
        float f6 = (fArr[1] * f) + (fArr[4] * f2) + (fArr[7] * f3);
        float f7 = (fArr[2] * f) + (fArr[5] * f2) + (fArr[8] * f3);
        float t = B_2.t(f5);
        float t2 = B_2.t(f6);
        float t3 = B_2.t(f7);
        float[] fArr3 = inverseMatrix;
        float f8 = (fArr3[0] * t) + (fArr3[3] * t2) + (fArr3[6] * t3);
        float f9 = (fArr3[1] * t) + (fArr3[4] * t2) + (fArr3[7] * t3);
        float f10 = (fArr3[2] * t) + (fArr3[5] * t2) + (fArr3[8] * t3);
        // No clamping happens on this path; the alpha f4 and the target space go straight to
        // v_2.b.
        return v_2.b(f8, f9, f10, f4, colorSpace);
    }

    // Converts clamped Lab components to XYZ and returns z.
    @Override
    public final float e(float f, float f2, float f3) {
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        if (f2 < -0.5f) {
            f2 = -0.5f;
        }
        float f4 = 0.5f;
        if (f2 > 0.5f) {
            f2 = 0.5f;
        }
        if (f3 < -0.5f) {
            f3 = -0.5f;
        }
        if (!(f3 > 0.5f)) {
            f4 = f3;
        }
        // Same clamping and first two steps as d, so a change to one must be copied to the other
        // for X, Y and Z to stay consistent.
        float[] fArr = inverseCoefficients;
        float f5 = (fArr[0] * f) + (fArr[3] * f2) + (fArr[6] * f4);
        float f6 = (fArr[1] * f) + (fArr[4] * f2) + (fArr[7] * f4);
        float f7 = (fArr[2] * f) + (fArr[5] * f2) + (fArr[8] * f4);
        float[] fArr5 = forwardCoefficients;
        return (fArr5[2] * (f5 * f5 * f5)) + (fArr5[5] * (f6 * f6 * f6)) + (fArr5[8] * (f7 * f7 * f7));
    }
}
