/*
 * Holds the four float coordinates of a ReflectiveCurveTo path command as an immutable value, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package app.vector;

import util.FloatHelper;

public final class ReflectiveCurveTo extends PathCommand {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public ReflectiveCurveTo(float x1, float y1, float x2, float y2) {
        // Passes 2 to PathCommand, the same value that RelativeCurveTo and
        // RelativeReflectiveCurveTo pass.
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReflectiveCurveTo)) return false;
        ReflectiveCurveTo that = (ReflectiveCurveTo) other;
        if (Float.compare(x1, that.x1) != 0) return false;
        if (Float.compare(y1, that.y1) != 0) return false;
        if (Float.compare(x2, that.x2) != 0) return false;
        return Float.compare(y2, that.y2) == 0;
    }

    @Override public final int hashCode() {
        // The first hash is multiplied by 31, the middle two fields are folded in by
        // FloatHelper.combineHash, and y2's hash is added last without a multiplier.
        int result = Float.hashCode(x1) * 31;
        result = FloatHelper.combineHash(y1, result, 31);
        result = FloatHelper.combineHash(x2, result, 31);
        return Float.hashCode(y2) + result;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Each float goes through StringBuilder.append(float), so 1 prints as 1.0; the last value
        // and ')' are handed to FloatHelper.appendFloatAndClose, whose result is returned.
        sb.append("ReflectiveCurveTo(x1=").append(x1).append(", y1=").append(y1).append(", x2=").append(x2).append(", y2=");
        return FloatHelper.appendFloatAndClose(sb, y2, ')');
    }
}
