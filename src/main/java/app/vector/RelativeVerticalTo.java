/*
 * Holds the single dy offset of a RelativeVerticalTo path command; two instances are equal exactly
 * when Float.compare reports their offsets equal.
 */
package app.vector;

import util.FloatHelper;

public final class RelativeVerticalTo extends PathCommand {
    public final float dy;

    public RelativeVerticalTo(float dy) {
        super(3);
        this.dy = dy;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeVerticalTo)) return false;
        return Float.compare(dy, ((RelativeVerticalTo) other).dy) == 0;
    }

    @Override public final int hashCode() {
        // Equal to Float.floatToIntBits(dy), so dy = 0 hashes to 0 and dy = -0.0f to
        // Integer.MIN_VALUE.
        return Float.hashCode(dy);
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeVerticalTo(dy=");
        return FloatHelper.appendFloatAndClose(sb, dy, ')');
    }
}
