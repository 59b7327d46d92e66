// Stand-in: the R8 name of Compose runtime's PersistentCompositionLocalMap, as the composer's current locals.
package T;

import androidx.compose.runtime.CompositionLocalMap;

public final class p0_2 {
    public final CompositionLocalMap map;

    public p0_2(CompositionLocalMap map) {
        this.map = map;
    }
}
