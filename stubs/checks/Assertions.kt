// Stand-in: Compose ui's throwIllegalStateException helper, as TypedHolder names it.
package checks

object Assertions {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
