// Stand-in: Compose ui-graphics' throwIllegalArgumentException helper, as LazyStateHolder names it.
package graphics

object Checks {
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
