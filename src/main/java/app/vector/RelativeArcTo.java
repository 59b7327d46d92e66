/*
 * Holds an arc command as an immutable value. The value is two ellipse radii, the theta rotation,
 * the isMoreThanHalf and isPositiveArc flags, and the arcStartDx and arcStartDy offsets. equals,
 * hashCode and toString all walk these seven fields in declaration order.
 */
package app.vector;

import foundation.ComposeHelper;
import util.FloatHelper;

public final class RelativeArcTo extends PathCommand {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    /**
     * equals compares the two flags with !=, so they must match exactly for two arcs to be equal.
     */
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartDx;
    public final float arcStartDy;

    public RelativeArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartDx, float arcStartDy) {
        // Passes 3 to PathCommand, as RelativeLineTo, RelativeMoveTo, RelativeHorizontalTo and
        // RelativeVerticalTo do.
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartDx = arcStartDx;
        this.arcStartDy = arcStartDy;
    }

    /**
     * Fields are checked in declaration order and the first mismatch returns false; the float
     * checks use Float.compare, so a NaN theta equals another NaN theta.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeArcTo)) return false;
        RelativeArcTo that = (RelativeArcTo) other;
        if (Float.compare(horizontalEllipseRadius, that.horizontalEllipseRadius) != 0) return false;
        if (Float.compare(verticalEllipseRadius, that.verticalEllipseRadius) != 0) return false;
        if (Float.compare(theta, that.theta) != 0) return false;
        if (isMoreThanHalf != that.isMoreThanHalf) return false;
        if (isPositiveArc != that.isPositiveArc) return false;
        if (Float.compare(arcStartDx, that.arcStartDx) != 0) return false;
        return Float.compare(arcStartDy, that.arcStartDy) == 0;
    }

    @Override public final int hashCode() {
        // The two booleans are folded in through ComposeHelper.combineBoolean between the float
        // steps, in the same field order that equals uses.
        int result = Float.hashCode(horizontalEllipseRadius) * 31;
        result = FloatHelper.combineHash(verticalEllipseRadius, result, 31);
        result = FloatHelper.combineHash(theta, result, 31);
        result = ComposeHelper.combineBoolean(result, 31, isMoreThanHalf);
        result = ComposeHelper.combineBoolean(result, 31, isPositiveArc);
        result = FloatHelper.combineHash(arcStartDx, result, 31);
        // Float.hashCode uses floatToIntBits, so 0.0f and -0.0f hash differently, consistent with
        // equals treating them as unequal.
        return Float.hashCode(arcStartDy) + result;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The two flags print as true or false through StringBuilder.append(boolean).
        sb.append("RelativeArcTo(horizontalEllipseRadius=").append(horizontalEllipseRadius).append(", verticalEllipseRadius=").append(verticalEllipseRadius).append(", theta=").append(theta).append(", isMoreThanHalf=").append(isMoreThanHalf).append(", isPositiveArc=").append(isPositiveArc).append(", arcStartDx=").append(arcStartDx).append(", arcStartDy=");
        return FloatHelper.appendFloatAndClose(sb, arcStartDy, ')');
    }
}
