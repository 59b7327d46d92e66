// Stand-in: Compose ui-graphics' Path() factory and its argument check, as SwitchLambda names them.
package graphics

object Paths {
    fun create(): GraphicsPath = GraphicsPath()

    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
