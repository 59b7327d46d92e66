// Stand-in: Compose runtime's composition locals as decompiled code names them (a scope, a key, a read).
package runtime

interface CompositionScope

class LocalKey(val name: String)

object LocalAccess {
    /** The scope provides no locals here. */
    @JvmStatic
    fun read(scope: CompositionScope, key: LocalKey): Any? = null
}

/** The composer's current locals (a CompositionLocalMap), as the lowered node setters receive them. */
class LocalsMap(val map: androidx.compose.runtime.CompositionLocalMap) : CompositionScope
