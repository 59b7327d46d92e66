// Stand-in: Compose ui's Android and density composition locals as decompiled code names them.
package platform

import runtime.LocalKey

object AndroidLocals {
    @JvmField
    val context = LocalKey("context")
}

object UiLocals {
    @JvmField
    val density = LocalKey("density")
}
