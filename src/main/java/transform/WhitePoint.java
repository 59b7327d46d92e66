/*
 * Chromaticity pair for a white point, convertible to XYZ with Y fixed at 1.
 */
package transform;

import util.StringHelpers;

public final class WhitePoint {
    public final float chromaX;
    public final float chromaY;

    public WhitePoint(float f, float f2) {
        this.chromaX = f;
        this.chromaY = f2;
    }

    public final float[] toXyz() {
        float f = this.chromaX;
        float f2 = this.chromaY;
        // X = x/y and Z = (1 - x - y)/y; for x 0.25 and y 0.5 this gives [0.5, 1, 0.5]. A y of 0
        // yields infinite or NaN entries.
        return new float[]{f / f2, 1.0f, ((1.0f - f) - f2) / f2};
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhitePoint)) {
            return false;
        }
        WhitePoint whitePoint = (WhitePoint) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Float.hashCode.
        if (Float.compare(this.chromaX, whitePoint.chromaX) != 0) {
            return false;
        }
        return Float.compare(this.chromaY, whitePoint.chromaY) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.chromaY) + (Float.hashCode(this.chromaX) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WhitePoint(x=");
        sb.append(this.chromaX);
        sb.append(", y=");
        return StringHelpers.finish(sb, this.chromaY, ')');
    }
}
