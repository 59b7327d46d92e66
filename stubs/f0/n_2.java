// Stand-in: the R8 name of Compose runtime's SnapshotKt (lock, global snapshot, observer merging); the stand-in has no snapshots to advance.
package f0;

import kotlin.jvm.functions.Function1;

public final class n_2 {
    /** The pending-changes state; none in the stand-in. */
    public static T.c0_2 a;
    /** The lock of the snapshot system. */
    public static final Object c = new Object();
    /** The global snapshot. */
    public static final a_2 j = new a_2(1L, l_2.h, null, null);

    private n_2() {
    }

    /** advanceGlobalSnapshot: nothing to advance. */
    public static void a() {
    }

    /** Advances the global snapshot and runs block with the previous ids. */
    public static Object e(Q.D_2 block) {
        synchronized (c) {
            return block.invoke(j.d());
        }
    }

    /** Wraps snapshot in a transparent child that adds readObserver. */
    public static f_2 g(f_2 snapshot, Function1 readObserver, boolean ownsSnapshot) {
        return new C_2(snapshot, readObserver, false, ownsSnapshot);
    }

    /** mergedReadObserver: both observers called, parent second. */
    public static Function1 k(Function1 readObserver, Function1 parentObserver, boolean mergeWithParent) {
        if (!mergeWithParent) {
            parentObserver = null;
        }
        return l(readObserver, parentObserver);
    }

    /** mergedWriteObserver. */
    public static Function1 l(Function1 observer, Function1 parentObserver) {
        if (observer == null || parentObserver == null || observer == parentObserver) {
            return observer == null ? parentObserver : observer;
        }
        return value -> {
            observer.invoke(value);
            return parentObserver.invoke(value);
        };
    }
}
