// Stand-in: Compose ui's PointerInputChange (packed position, consume), as ActionLambda names it.
package pointer

interface PointerChange {
    val position: Long

    fun consume()
}
