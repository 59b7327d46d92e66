// Stand-in: the R8 name of Compose runtime's Snapshot (id, invalid-id set, observers, nesting); the stand-in has no snapshots, so children are not made.
package f0;

import kotlin.jvm.functions.Function1;

public abstract class f_2 {
    /** Set once the snapshot is disposed. */
    public boolean c;
    private final long id;
    private final l_2 invalid;

    public f_2(long id, l_2 invalid) {
        this.id = id;
        this.invalid = invalid;
    }

    /** dispose. */
    public void c() {
        c = true;
    }

    /** The ids invalid in this snapshot. */
    public l_2 d() {
        return invalid;
    }

    /** The read observer. */
    public Function1 e() {
        return null;
    }

    /** Whether the snapshot is read-only. */
    public boolean f() {
        return false;
    }

    /** The snapshot id. */
    public long g() {
        return id;
    }

    /** The write count. */
    public int h() {
        // Always 0, as n() records nothing; Compose counts writes.
        return 0;
    }

    /** The write observer. */
    public Function1 i() {
        return null;
    }

    /** Nested activation. */
    public void k() {
    }

    /** Nested deactivation. */
    public void l() {
    }

    /** Releases pinned ids. */
    public void m() {
    }

    /** Records a modified state object. */
    public void n(w_2 state) {
    }

    /** A read-only child with the given read observer. */
    public f_2 u(Function1 readObserver) {
        throw new UnsupportedOperationException("the Compose stand-in has no snapshots");
    }
}
