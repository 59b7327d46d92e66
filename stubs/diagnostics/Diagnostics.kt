// Stand-in: Compose runtime's throwIllegalStateException helper, as TypedHolder names it.
package diagnostics

object Diagnostics {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
