// Stand-in: an R8-outlined hash step (add, then multiply), as HorizontalScrollModifier calls it.
package modifiers

object HashMix {
    fun mix(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor
}
