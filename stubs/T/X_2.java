// Stand-in: an R8-merged snapshot lambda (kind 1: open a read-only child with the given read observer); the stand-in has no snapshots.
package T;

import kotlin.jvm.functions.Function1;

public final class X_2 implements Function1<Object, Object> {
    private final int kind;
    private final Function1 observer;

    public X_2(int kind, Function1 observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public Object invoke(Object ids) {
        throw new UnsupportedOperationException("the Compose stand-in has no snapshots (X_2 kind " + kind + ")");
    }
}
