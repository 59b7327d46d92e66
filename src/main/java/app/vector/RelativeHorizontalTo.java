/*
 * Holds the single dx offset of a RelativeHorizontalTo path command; two instances are equal
 * exactly when Float.compare reports their offsets equal.
 */
package app.vector;

import util.FloatHelper;

public final class RelativeHorizontalTo extends PathCommand {
    public final float dx;

    public RelativeHorizontalTo(float dx) {
        super(3);
        this.dx = dx;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeHorizontalTo)) return false;
        return Float.compare(dx, ((RelativeHorizontalTo) other).dx) == 0;
    }

    @Override public final int hashCode() {
        // Equal to Float.floatToIntBits(dx), for example 1065353216 when dx = 1.
        return Float.hashCode(dx);
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeHorizontalTo(dx=");
        return FloatHelper.appendFloatAndClose(sb, dx, ')');
    }
}
