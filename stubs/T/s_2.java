// Stand-in: the R8 name of Compose runtime's top-level functions (CompositionLocalProvider, collectAsState, updateChangedFlags).
package T;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.StateKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function2;

public final class s_2 {
    private s_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(ProvidedValue<?> value, b0.f_2 content, r_2 composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, (Function2) content, composer, changed);
    }

    /** StateFlow.collectAsState() with its default context. */
    @SuppressWarnings("rawtypes")
    public static State f(StateFlow flow, r_2 composer) {
        return StateKt.collectAsState(flow, null, composer, 0, 1);
    }

    public static int v(int flags) {
        return ComposerKt.updateChangedFlags(flags);
    }
}
