/*
 * Passes each l0_2 value to callback t, then returns it unchanged.
 */
package u;

import kotlin.jvm.functions.Function1;

public final class v_2 extends C_2 {
    public Function1 t;

    @Override
    public final l0_2 D0(l0_2 value) {
        t.invoke(value);
        return value;
    }
}
