// Stand-in: Compose's throwIllegalStateException helper, as SwitchLambda names it.
package checks

object Preconditions {
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
