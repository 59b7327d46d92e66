// Stand-in: Compose ui's CompositionLocalConsumerModifierNode reads, as decompiled merged lambdas call them; the stand-in has no modifier nodes.
package node

import runtime.LocalKey

object NodeLocals {
    fun currentValueOf(node: Any, local: LocalKey): Any? = throw UnsupportedOperationException("the Compose stand-in has no modifier nodes")

    fun read(node: Any, local: Any): Any? = throw UnsupportedOperationException("the Compose stand-in has no modifier nodes")
}
