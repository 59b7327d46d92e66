// Stand-in: Compose runtime's Updater (set, set of the key hash, reconcile) and updateChangedFlags under the invented names decompiled UI code uses.
package runtime;

import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposerUtils {
    private ComposerUtils() {
    }

    /** Updater.set: runs the node setter on the current node with the value. */
    public static void set(Function2 setter, androidx.compose.runtime.Composer composer, Object value) {
        composer.apply(value, setter);
    }

    public static void setSlot(Function2 setter, androidx.compose.runtime.Composer composer, Object value) {
        set(setter, composer, value);
    }

    /** Updater.set of the composite key hash. */
    public static void updateKeyHash(androidx.compose.runtime.Composer composer, Integer keyHash, Function2 setter) {
        composer.apply(keyHash, setter);
    }

    public static void setKeyHash(androidx.compose.runtime.Composer composer, int keyHash, Function2 setter) {
        updateKeyHash(composer, keyHash, setter);
    }

    /** Updater.reconcile: runs the one-argument node block on the current node. */
    public static void apply(androidx.compose.runtime.Composer composer, Function1 block) {
        composer.apply(Unit.INSTANCE, (node, unit) -> {
            block.invoke(node);
            return Unit.INSTANCE;
        });
    }

    public static void applyInitializer(androidx.compose.runtime.Composer composer, Function1 block) {
        apply(composer, block);
    }

    public static int updateChangedFlags(int flags) {
        return ComposerKt.updateChangedFlags(flags);
    }
}
