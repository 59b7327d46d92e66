// Stand-in: the R8 name of Compose foundation's RowScope/ColumnScope instance (a() is Modifier.weight(1f)).
package u;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierKt;

public final class b0_2 {
    private b0_2() {
    }

    public static Modifier a() {
        return ModifierKt.element(Modifier.Companion, "weight", 1f);
    }
}
