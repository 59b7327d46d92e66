/*
 * Element that creates a v_2 node holding the callback and, on update, swaps in its callback only
 * when it is a different instance. Equality is by identity of the callback, so a new lambda each
 * time counts as a change.
 */
package u;

import kotlin.jvm.functions.Function1;

final class u_2 extends G0.Y_2 {
    public final Function1 a;

    public u_2(Function1 block) {
        this.a = block;
    }

    @Override
    public final h0.o_2 e() {
        v_2 node = new v_2();
        node.t = a;
        return node;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof u_2)) {
            return false;
        }
        return ((u_2) o).a == a;
    }

    @Override
    public final void f(h0.o_2 node) {
        v_2 target = (v_2) node;
        Function1 current = target.t;
        Function1 block = this.a;
        if (block != current) {
            target.t = block;
        }
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }
}
