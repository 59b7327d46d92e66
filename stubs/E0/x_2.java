// Stand-in: the R8 name of Compose ui's onSizeChanged-style modifier factory (l: the callback gets the measured size; nothing is measured here).
package E0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierKt;
import kotlin.jvm.functions.Function1;

public final class x_2 {
    private x_2() {
    }

    public static Modifier l(Modifier modifier, Function1<?, ?> onSize) {
        return ModifierKt.element(modifier, "onSizeChanged", onSize);
    }
}
