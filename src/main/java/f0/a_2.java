/*
 * Subclass of b_2 for the global snapshot, as the w() error text states: C and u build nested
 * objects by passing a D_2-wrapped callback to n_2.e, and c() calls o() while holding the n_2.c
 * lock.
 */
package f0;

import B.Y_2;

import Q.D_2;

import T.X_2;
import kotlin.jvm.functions.Function1;

public final class a_2 extends b_2 {
    public a_2(long id, l_2 snapshotIds, Function1 readObserver, Function1 writeObserver) {
        super(id, snapshotIds, readObserver, writeObserver);
    }

    @Override
    public final b_2 C(Function1 readObserver, Function1 writeObserver) {
        Y_2 observers = new Y_2(3, readObserver, writeObserver);
        // The result of n_2.e is cast, here to b_2 and in u to e_2, so a result of another type
        // throws ClassCastException.
        return (b_2) (f_2) n_2.e(new D_2(1, observers));
    }

    @Override
    public final f_2 u(Function1 readObserver) {
        X_2 observer = new X_2(1, readObserver);
        return (e_2) (f_2) n_2.e(new D_2(1, observer));
    }

    @Override
    public final void m() {
        n_2.a();
    }

    @Override
    public final void c() {
        synchronized (n_2.c) {
            o();
        }
    }

    @Override
    public final s_2 w() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void k() {
        s_2.l();
        throw null;
    }

    @Override
    public final void l() {
        s_2.l();
        throw null;
    }
}
