// Stand-in: the R8 name of Compose runtime's MutableSnapshot (e and f are its read and write observers); the stand-in has no snapshots, so nothing is applied.
package f0;

import kotlin.jvm.functions.Function1;

public class b_2 extends f_2 {
    public Function1 e;
    public Function1 f;

    public b_2(long id, l_2 invalid, Function1 readObserver, Function1 writeObserver) {
        super(id, invalid);
        e = readObserver;
        f = writeObserver;
    }

    @Override
    public Function1 e() {
        return e;
    }

    @Override
    public Function1 i() {
        return f;
    }

    /** The read observer as the nested wrappers see it. */
    public Function1 y() {
        return e;
    }

    /** A mutable child with the given observers. */
    public b_2 C(Function1 readObserver, Function1 writeObserver) {
        throw new UnsupportedOperationException("the Compose stand-in has no snapshots");
    }

    /** apply. */
    public s_2 w() {
        throw new UnsupportedOperationException("the Compose stand-in has no snapshots");
    }

    /** Sets the write count. */
    public void t(int count) {
    }

    /** Sets the invalid ids. */
    public void r(l_2 invalid) {
    }

    /** Sets the modified set. */
    public void B(j.H_2 modified) {
    }

    /** Sets the snapshot id. */
    public void s(long id) {
    }

    /** The modified set; none is kept. */
    public j.H_2 x() {
        return null;
    }

    /** Releases the snapshot's resources while the lock is held. */
    public void o() {
    }
}
