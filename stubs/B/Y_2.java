// Stand-in: an R8-merged snapshot lambda (kind 3: open a mutable child with the given read and write observers); the stand-in has no snapshots.
package B;

import kotlin.jvm.functions.Function1;

public final class Y_2 implements Function1<Object, Object> {
    private final int kind;
    private final Function1 readObserver;
    private final Function1 writeObserver;

    public Y_2(int kind, Function1 readObserver, Function1 writeObserver) {
        this.kind = kind;
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
    }

    @Override
    public Object invoke(Object ids) {
        throw new UnsupportedOperationException("the Compose stand-in has no snapshots (Y_2 kind " + kind + ")");
    }
}
