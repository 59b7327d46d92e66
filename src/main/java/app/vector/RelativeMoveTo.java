/*
 * Holds the dx and dy floats of a RelativeMoveTo path command as an immutable value, with
 * field-wise equality, a matching hash and a readable string.
 */
package app.vector;

import util.FloatHelper;

public final class RelativeMoveTo extends PathCommand {
    public final float dx;
    public final float dy;

    public RelativeMoveTo(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeMoveTo)) return false;
        RelativeMoveTo that = (RelativeMoveTo) other;
        // A NaN dx equals another NaN dx here, and it also hashes the same, because floatToIntBits
        // maps all NaNs to one value.
        if (Float.compare(dx, that.dx) != 0) return false;
        return Float.compare(dy, that.dy) == 0;
    }

    @Override public final int hashCode() {
        int result = Float.hashCode(dx);
        // This computes 31 * hash(dx) + hash(dy), and it wraps silently on int overflow.
        return Float.hashCode(dy) + (31 * result);
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeMoveTo(dx=").append(dx).append(", dy=");
        return FloatHelper.appendFloatAndClose(sb, dy, ')');
    }
}
