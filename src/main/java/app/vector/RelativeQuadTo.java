/*
 * Holds four floats, two dx/dy pairs, of a RelativeQuadTo path command as an immutable value,
 * compared, hashed and printed in field order.
 */
package app.vector;

import util.FloatHelper;

public final class RelativeQuadTo extends PathCommand {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        // Passes 1 to PathCommand, the same as ReflectiveQuadTo and RelativeReflectiveQuadTo.
        super(1);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeQuadTo)) return false;
        RelativeQuadTo that = (RelativeQuadTo) other;
        // The checks stop at the first differing field, and each float is compared with
        // Float.compare rather than ==.
        if (Float.compare(dx1, that.dx1) != 0) return false;
        if (Float.compare(dy1, that.dy1) != 0) return false;
        if (Float.compare(dx2, that.dx2) != 0) return false;
        return Float.compare(dy2, that.dy2) == 0;
    }

    @Override public final int hashCode() {
        // dx1's hash is multiplied by 31, dy1 and dx2 are folded in by FloatHelper.combineHash,
        // and dy2's hash is added last.
        int result = Float.hashCode(dx1) * 31;
        result = FloatHelper.combineHash(dy1, result, 31);
        result = FloatHelper.combineHash(dx2, result, 31);
        return Float.hashCode(dy2) + result;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The floats print through StringBuilder.append(float), and the last one goes to
        // FloatHelper.appendFloatAndClose together with ')'.
        sb.append("RelativeQuadTo(dx1=").append(dx1).append(", dy1=").append(dy1).append(", dx2=").append(dx2).append(", dy2=");
        return FloatHelper.appendFloatAndClose(sb, dy2, ')');
    }
}
