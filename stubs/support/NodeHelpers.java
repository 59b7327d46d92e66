// Stand-in: an R8-outlined Compose node step as decompiled code names it: the key-hash update followed by the node's one-argument block.
package support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NodeHelpers {
    private NodeHelpers() {
    }

    public static void applyKeyHash(int keyHash, androidx.compose.runtime.Composer composer, Function2 setKeyHash,
            androidx.compose.runtime.Composer sameComposer, Function1 block) {
        foundation.ComposeHelper.updateComposer(keyHash, composer, setKeyHash, sameComposer, block);
    }
}
