// Stand-in: Compose runtime's Updater (set, set of the key hash, reconcile) under the invented names decompiled UI code uses.
package runtime

import androidx.compose.runtime.Composer
import node.NodeAction
import node.NodeSetter

object NodeUpdater {
    @JvmStatic fun set(op: NodeSetter, composer: Composer, value: Any?) = ComposerUtils.set(op, composer, value)

    @JvmStatic fun setKeyHash(composer: Composer, keyHash: Int, op: NodeSetter) = ComposerUtils.setKeyHash(composer, keyHash, op)

    @JvmStatic fun applyHint(composer: Composer, op: NodeAction) = ComposerUtils.apply(composer, op)
}
