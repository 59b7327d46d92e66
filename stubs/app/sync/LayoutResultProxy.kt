// Stand-in: Compose foundation's TextLayoutResultProxy (value: the text layout result), as LayoutLambda names it.
package app.sync

interface LayoutResultProxy {
    val value: Any?
}
