// Stand-in: R8-outlined helpers as decompiled code names them: a hash step for a boolean field, and a node's key-hash update followed by its one-argument block.
package foundation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposerUtils;

public final class ComposeHelper {
    private ComposeHelper() {
    }

    public static int combineBoolean(int accumulated, int multiplier, boolean value) {
        return (accumulated + Boolean.hashCode(value)) * multiplier;
    }

    public static void updateComposer(int keyHash, androidx.compose.runtime.Composer composer, Function2 setKeyHash,
            androidx.compose.runtime.Composer sameComposer, Function1 block) {
        ComposerUtils.setKeyHash(composer, keyHash, setKeyHash);
        ComposerUtils.apply(sameComposer, block);
    }
}
