/*
 * Holds the six floats of a RelativeCurveTo path command, three dx/dy pairs, as an immutable value
 * with field-by-field equality, a matching hash and a readable string.
 */
package app.vector;

import util.FloatHelper;

public final class RelativeCurveTo extends PathCommand {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;
    public final float dx3;
    public final float dy3;

    public RelativeCurveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        // Passes 2 to PathCommand, like ReflectiveCurveTo.
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.dx3 = dx3;
        this.dy3 = dy3;
    }

    /**
     * Checks dx1 through dy3 in order. Two instances built from the same six floats are equal even
     * when a value is NaN.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeCurveTo)) return false;
        RelativeCurveTo that = (RelativeCurveTo) other;
        if (Float.compare(dx1, that.dx1) != 0) return false;
        if (Float.compare(dy1, that.dy1) != 0) return false;
        if (Float.compare(dx2, that.dx2) != 0) return false;
        if (Float.compare(dy2, that.dy2) != 0) return false;
        if (Float.compare(dx3, that.dx3) != 0) return false;
        return Float.compare(dy3, that.dy3) == 0;
    }

    @Override public final int hashCode() {
        // Hash steps follow field order: dx1's hash times 31, four FloatHelper.combineHash folds,
        // then dy3's hash added plainly.
        int result = Float.hashCode(dx1) * 31;
        result = FloatHelper.combineHash(dy1, result, 31);
        result = FloatHelper.combineHash(dx2, result, 31);
        result = FloatHelper.combineHash(dy2, result, 31);
        result = FloatHelper.combineHash(dx3, result, 31);
        return Float.hashCode(dy3) + result;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, all fields at 0 print as RelativeCurveTo(dx1=0.0, dy1=0.0, ... up to dy3=,
        // with the last value and ')' supplied by FloatHelper.appendFloatAndClose.
        sb.append("RelativeCurveTo(dx1=").append(dx1).append(", dy1=").append(dy1).append(", dx2=").append(dx2).append(", dy2=").append(dy2).append(", dx3=").append(dx3).append(", dy3=");
        return FloatHelper.appendFloatAndClose(sb, dy3, ')');
    }
}
