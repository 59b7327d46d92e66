/*
 * Combines two predicates into one: all() holds only when both do, and indent() folds over the
 * first's elements, then the second's.
 */
package app.state

class AndPredicate(
    private val first: Predicate,
    private val second: Predicate,
) : Predicate {
    override fun all(predicate: (FloatHolder) -> Boolean): Boolean {
        // Short-circuits, so second is skipped once first fails.
        return first.all(predicate) && second.all(predicate)
    }

    override fun <R> indent(initial: R, operation: (R, FloatHolder) -> R): R {
        // The first fold's result seeds the second fold.
        val firstIndented = first.indent(initial, operation)
        return second.indent(firstIndented, operation)
    }

    override fun equals(other: Any?): Boolean {
        return other is AndPredicate && first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        return first.hashCode() + 31 * second.hashCode()
    }

    override fun toString(): String {
        val indented = indent("", STATE_JOINER)
        return "[$indented]"
    }
}
