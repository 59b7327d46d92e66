/*
 * Holds the dx and dy floats of a RelativeLineTo path command as an immutable value, compared,
 * hashed and printed field by field.
 */
package app.vector;

import util.FloatHelper;

public final class RelativeLineTo extends PathCommand {
    public final float dx;
    public final float dy;

    public RelativeLineTo(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeLineTo)) return false;
        RelativeLineTo that = (RelativeLineTo) other;
        // Float.compare makes 0.0f and -0.0f unequal, so a line of -0.0f differs from one of 0.0f.
        if (Float.compare(dx, that.dx) != 0) return false;
        return Float.compare(dy, that.dy) == 0;
    }

    @Override public final int hashCode() {
        int result = Float.hashCode(dx);
        // Field order matters: dx = 0 and dy = 1 give 1065353216, while dx = 1 and dy = 0 give
        // -1333788672 after int overflow.
        return Float.hashCode(dy) + (31 * result);
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeLineTo(dx=").append(dx).append(", dy=");
        return FloatHelper.appendFloatAndClose(sb, dy, ')');
    }
}
