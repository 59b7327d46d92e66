// Stand-in: Kotlin's require() failure (the outlined throw R8 leaves) under the invented name decompiled code uses.
package checks

object Errors {
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
