// Stand-in: Compose ui's Modifier chain as the copied combinator names it (Predicate = Modifier, FloatHolder = Modifier.Element, indent = foldIn, LoggedOut = a composed element).
package app.state

interface Predicate {
    fun all(predicate: (FloatHolder) -> Boolean): Boolean

    fun <R> indent(initial: R, operation: (R, FloatHolder) -> R): R
}

interface FloatHolder : Predicate {
    override fun all(predicate: (FloatHolder) -> Boolean): Boolean = predicate(this)

    override fun <R> indent(initial: R, operation: (R, FloatHolder) -> R): R = operation(initial, this)
}

interface LoggedOut : FloatHolder
