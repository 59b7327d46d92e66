/*
 * Holds the x and y floats of a ReflectiveQuadTo path command as an immutable value, compared,
 * hashed and printed field by field.
 */
package app.vector;

import util.FloatHelper;

public final class ReflectiveQuadTo extends PathCommand {
    public final float x;
    public final float y;

    public ReflectiveQuadTo(float x, float y) {
        // Passes 1 to PathCommand, as both relative quad commands do.
        super(1);
        this.x = x;
        this.y = y;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReflectiveQuadTo)) return false;
        ReflectiveQuadTo that = (ReflectiveQuadTo) other;
        // Comparing with Float.compare makes two NaN coordinates equal.
        if (Float.compare(x, that.x) != 0) return false;
        return Float.compare(y, that.y) == 0;
    }

    @Override public final int hashCode() {
        int result = Float.hashCode(x);
        // The result is 31 * hash(x) + hash(y) in int arithmetic. For example, x = 1 and y = 0
        // give 31 * 1065353216, which wraps to -1333788672.
        return Float.hashCode(y) + (31 * result);
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReflectiveQuadTo(x=").append(x).append(", y=");
        return FloatHelper.appendFloatAndClose(sb, y, ')');
    }
}
