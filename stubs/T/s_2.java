// Stand-in: the R8 name of Compose runtime's top-level functions (CompositionLocalProvider, collectAsState, updateChangedFlags, Updater.set).
package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.StateKt;
import androidx.compose.ui.test.Node;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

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

    /** Updater.set: applies [setter] with [value] to the current node. */
    public static void t(G0.d_2 setter, Composer composer, Object value) {
        composer.<Object, Node>apply(value, (node, v) -> {
            setter.set(node, v);
            return Unit.INSTANCE;
        });
    }

    /** Updater.set of the composite key hash. */
    public static void l(Composer composer, int keyHash, G0.d_2 setter) {
        t(setter, composer, keyHash);
    }

    /** Updater.reconcile: runs [block] on the current node. */
    public static void p(Composer composer, G0.c_2 block) {
        composer.<Object, Node>apply(null, (node, v) -> {
            block.apply(node);
            return Unit.INSTANCE;
        });
    }
}
