/*
 * Holds the four floats of a RelativeReflectiveCurveTo path command as an immutable value, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package app.vector;

import util.FloatHelper;

public final class RelativeReflectiveCurveTo extends PathCommand {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeReflectiveCurveTo(float dx1, float dy1, float dx2, float dy2) {
        // Passes 2 to PathCommand, as ReflectiveCurveTo and RelativeCurveTo do.
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeReflectiveCurveTo)) return false;
        RelativeReflectiveCurveTo that = (RelativeReflectiveCurveTo) other;
        // Compares dx1, dy1, dx2 and dy2 in that order with Float.compare, so NaN equals NaN and
        // 0.0f differs from -0.0f.
        if (Float.compare(dx1, that.dx1) != 0) return false;
        if (Float.compare(dy1, that.dy1) != 0) return false;
        if (Float.compare(dx2, that.dx2) != 0) return false;
        return Float.compare(dy2, that.dy2) == 0;
    }

    @Override public final int hashCode() {
        // The hash uses the same steps as RelativeQuadTo, so a RelativeQuadTo and a
        // RelativeReflectiveCurveTo with equal fields hash alike, though equals still separates
        // them by class.
        int result = Float.hashCode(dx1) * 31;
        result = FloatHelper.combineHash(dy1, result, 31);
        result = FloatHelper.combineHash(dx2, result, 31);
        return Float.hashCode(dy2) + result;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, dx1 = 1 prints as dx1=1.0, because StringBuilder.append(float) is used.
        sb.append("RelativeReflectiveCurveTo(dx1=").append(dx1).append(", dy1=").append(dy1).append(", dx2=").append(dx2).append(", dy2=");
        return FloatHelper.appendFloatAndClose(sb, dy2, ')');
    }
}
