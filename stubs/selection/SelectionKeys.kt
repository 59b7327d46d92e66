// Stand-in: Compose foundation's SelectionHandleInfoKey semantics key, as decompiled app.sync lambdas name it.
package selection

object SelectionKeys {
    /**
     * A plain string, unlike foundation, where this key is a SemanticsPropertyKey.
     */
    val handleInfoKey: Any = "SelectionHandleInfo"
}
