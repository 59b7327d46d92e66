// Stand-in: an R8-merged snapshot lambda (kind 1: run the wrapped child factory while advancing the global snapshot).
package Q;

import kotlin.jvm.functions.Function1;

public final class D_2 implements Function1<Object, Object> {
    private final int kind;
    private final Object block;

    public D_2(int kind, Object block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object ids) {
        if (kind != 1) {
            throw new IllegalStateException("D_2 kind " + kind);
        }
        return ((Function1<Object, Object>) block).invoke(ids);
    }
}
