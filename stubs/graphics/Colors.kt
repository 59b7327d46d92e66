// Stand-in: Compose ui-graphics' packed Color black and copy(alpha), as SwitchLambda names them (compile-level).
package graphics

object Colors {
    const val BLACK: Long = -0x1000000L shl 32

    /**
     * Throws here; Compose's Color.copy returns the colour with the new alpha.
     */
    fun copy(color: Long, alpha: Float): Long = throw UnsupportedOperationException("compile-level stand-in")
}
