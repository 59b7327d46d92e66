/*
 * Like B_2 but with only a read observer: wraps a parent f_2, falling back to n_2.j when it is
 * null, forwards most calls to it through v(), and keeps a read observer merged from the caller's
 * and the parent's. i() always returns null, so it offers no write observer.
 */
package f0;

import T.c0_2;
import kotlin.jvm.functions.Function1;

public final class C_2 extends f_2 {
    public final f_2 e;
    public final boolean f;
    public final boolean g;
    public Function1 h;
    public final long i;

    public C_2(f_2 parent, Function1 readObserver, boolean closeParent, boolean closeOnChildClosed) {
        super(0L, l_2.h);
        this.e = parent;
        f = closeParent;
        this.g = closeOnChildClosed;
        Function1 parentReadObserver;
        // A null parent, or one whose e() returns null, falls back to n_2.j.e; closeParent also
        // goes to n_2.k as its third argument.
        if (parent == null || (parentReadObserver = parent.e()) == null) {
            parentReadObserver = n_2.j.e;
        }
        h = n_2.k(readObserver, parentReadObserver, closeParent);
        i = b0.k_2.b();
    }

    @Override
    public final void c() {
        c = true;
        // c() reaches the parent only when closeOnChildClosed was true at construction.
        if (g) {
            f_2 parent = this.e;
            if (parent != null) {
                parent.c();
            }
        }
    }

    @Override
    public final long g() {
        return v().g();
    }

    @Override
    public final boolean f() {
        return v().f();
    }

    @Override
    public final f_2 u(Function1 readObserver) {
        Function1 mergedReadObserver = n_2.k(readObserver, h, true);
        // With f false, u builds from the target's u(null) through n_2.g and the merged observer;
        // with f true the merged observer goes straight to the target.
        if (!f) {
            return n_2.g(v().u(null), mergedReadObserver, true);
        }
        return v().u(mergedReadObserver);
    }

    @Override
    public final void n(w_2 state) {
        v().n(state);
    }

    @Override
    public final void l() {
        s_2.l();
        throw null;
    }

    @Override
    public final void k() {
        s_2.l();
        throw null;
    }

    @Override
    public final void m() {
        v().m();
    }

    @Override
    public final l_2 d() {
        return v().d();
    }

    @Override
    public final Function1 e() {
        return h;
    }

    @Override
    public final Function1 i() {
        return null;
    }

    public final f_2 v() {
        f_2 parent = this.e;
        return parent == null ? n_2.j : parent;
    }
}
