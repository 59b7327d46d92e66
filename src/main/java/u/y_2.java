/*
 * Element carrying a w_2 direction and a fraction; it creates a z_2 node from them and copies both
 * onto an existing node on update without checking for change. Two elements are equal when the
 * directions are the same reference and the fractions compare equal with ==.
 */
package u;

public final class y_2 extends G0.Y_2 {
    public final w_2 a;
    public final float b;

    public y_2(w_2 direction, float fraction) {
        this.a = direction;
        this.b = fraction;
    }

    @Override
    public final h0.o_2 e() {
        z_2 node = new z_2();
        node.r = a;
        node.s = b;
        return node;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof y_2)) {
            return false;
        }
        y_2 other = (y_2) o;
        w_2 otherDirection = other.a;
        if (this.a != otherDirection) {
            return false;
        }
        return b == other.b;
    }

    @Override
    public final void f(h0.o_2 node) {
        z_2 target = (z_2) node;
        target.r = a;
        target.s = b;
    }

    @Override
    public final int hashCode() {
        int hash = a.hashCode() * 31;
        return Float.hashCode(b) + hash;
    }
}
