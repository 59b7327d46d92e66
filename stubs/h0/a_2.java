// Stand-in: the R8 name of Compose ui's ComposedModifier helpers (c is materialize; the stand-in modifiers are plain data).
package h0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    public static Modifier c(Composer composer, Modifier modifier) {
        return modifier;
    }

    public static Modifier c(Composer composer, p_2 modifier) {
        return (Modifier) modifier;
    }
}
