// Stand-in: an R8-outlined Compose node step (the key-hash update, then the node's one-argument block) under the invented name decompiled UI code uses.
package composeutil

import androidx.compose.runtime.Composer
import node.NodeAction
import node.NodeSetter

object NodeHelpers {
    @JvmStatic fun setKeyHashAndApply(keyHash: Int, composer: Composer, setKeyHash: NodeSetter, sameComposer: Composer, block: NodeAction) =
        support.NodeHelpers.applyKeyHash(keyHash, composer, setKeyHash, sameComposer, block)
}
