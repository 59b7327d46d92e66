/*
 * Wraps a parent b_2, or n_2.j when the parent is null, forwarding most queries and operations to
 * that target while keeping its own merged read and write observers. C and u combine the caller's
 * observers with this one's before handing off, and c() can reach the parent.
 */
package f0;

import T.c0_2;

import j.H_2;
import kotlin.jvm.functions.Function1;

public final class B_2 extends b_2 {
    public final b_2 o;
    public final boolean p;
    public final boolean q;
    public Function1 r;
    public Function1 s;
    public final long t;

    public B_2(b_2 parent, Function1 readObserver, Function1 writeObserver, boolean writeable, boolean isNestedNonReadonly) {
        // Java requires this(...) to come first, so the static helper merges both observers
        // beforehand and the private constructor receives them as a two-element array.
        this(parent, writeable, isNestedNonReadonly, observers(parent, readObserver, writeObserver, writeable));
    }

    private static Function1[] observers(b_2 parent, Function1 readObserver, Function1 writeObserver, boolean writeable) {
        c0_2 unusedState = n_2.a;
        l_2 emptyIds = l_2.h;
        Function1 parentReadObserver;
        // A null parent, or one whose y() returns null, falls back to n_2.j.e; the write side
        // falls back likewise through i() and n_2.j.f.
        if (parent == null || (parentReadObserver = parent.y()) == null) {
            parentReadObserver = n_2.j.e;
        }
        Function1 mergedReadObserver = n_2.k(readObserver, parentReadObserver, writeable);
        Function1 parentWriteObserver;
        if (parent == null || (parentWriteObserver = parent.i()) == null) {
            parentWriteObserver = n_2.j.f;
        }
        return new Function1[] {mergedReadObserver, n_2.l(writeObserver, parentWriteObserver)};
    }

    private B_2(b_2 parent, boolean writeable, boolean isNestedNonReadonly, Function1[] observers) {
        super(0L, l_2.h, observers[0], observers[1]);
        this.o = parent;
        this.p = writeable;
        this.q = isNestedNonReadonly;
        // r and s copy the inherited e and f once the superclass constructor has run; y(), e() and
        // i() return them.
        r = e;
        s = f;
        t = b0.k_2.b();
    }

    @Override
    public final void c() {
        c = true;
        // c() reaches the parent only when isNestedNonReadonly was true, which C sets on the
        // wrapper it builds when p is false.
        if (q) {
            b_2 parent = this.o;
            if (parent != null) {
                parent.c();
            }
        }
    }

    public final b_2 D() {
        b_2 parent = this.o;
        return parent == null ? n_2.j : parent;
    }

    @Override
    public final long g() {
        return D().g();
    }

    @Override
    public final Function1 y() {
        return r;
    }

    @Override
    public final int h() {
        return D().h();
    }

    @Override
    public final boolean f() {
        return D().f();
    }

    @Override
    public final f_2 u(Function1 readObserver) {
        Function1 mergedReadObserver = n_2.k(readObserver, r, true);
        // With p false, the target's u(null) result goes to n_2.g with the merged observer;
        // otherwise the target receives the merged observer directly.
        if (!p) {
            return n_2.g(D().u(null), mergedReadObserver, true);
        }
        return D().u(mergedReadObserver);
    }

    @Override
    public final b_2 C(Function1 readObserver, Function1 writeObserver) {
        Function1 mergedReadObserver = n_2.k(readObserver, r, true);
        Function1 mergedWriteObserver = n_2.l(writeObserver, s);
        if (!p) {
            // With p false, the target gets only the write observer, and the new wrapper keeps the
            // merged read observer, is not writeable, and passes c() on to the nested object.
            b_2 nested = D().C(null, mergedWriteObserver);
            return new B_2(nested, mergedReadObserver, mergedWriteObserver, false, true);
        }
        return D().C(mergedReadObserver, mergedWriteObserver);
    }

    @Override
    public final s_2 w() {
        return D().w();
    }

    @Override
    public final l_2 d() {
        return D().d();
    }

    @Override
    public final void n(w_2 state) {
        D().n(state);
    }

    @Override
    public final void m() {
        D().m();
    }

    @Override
    public final void t(int i) {
        D().t(i);
    }

    @Override
    public final void r(l_2 snapshotIds) {
        s_2.l();
        throw null;
    }

    @Override
    public final void B(H_2 changes) {
        s_2.l();
        throw null;
    }

    @Override
    public final void s(long id) {
        s_2.l();
        throw null;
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

    @Override
    public final Function1 e() {
        return r;
    }

    @Override
    public final Function1 i() {
        return s;
    }

    @Override
    public final H_2 x() {
        return D().x();
    }
}
