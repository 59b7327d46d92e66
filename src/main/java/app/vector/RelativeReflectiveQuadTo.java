/*
 * Holds the dx and dy floats of a RelativeReflectiveQuadTo path command as an immutable value,
 * compared, hashed and printed field by field.
 */
package app.vector;

import util.FloatHelper;

public final class RelativeReflectiveQuadTo extends PathCommand {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadTo(float dx, float dy) {
        super(1);
        this.dx = dx;
        this.dy = dy;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check rejects any other PathCommand, even one holding the same two
        // floats.
        if (!(other instanceof RelativeReflectiveQuadTo)) return false;
        RelativeReflectiveQuadTo that = (RelativeReflectiveQuadTo) other;
        if (Float.compare(dx, that.dx) != 0) return false;
        return Float.compare(dy, that.dy) == 0;
    }

    @Override public final int hashCode() {
        int result = Float.hashCode(dx);
        // For example, dx = 0 and dy = 0 hash to 0, while dx = 0 and dy = -0.0f hash to
        // Integer.MIN_VALUE, matching equals treating them as different.
        return Float.hashCode(dy) + (31 * result);
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeReflectiveQuadTo(dx=").append(dx).append(", dy=");
        return FloatHelper.appendFloatAndClose(sb, dy, ')');
    }
}
