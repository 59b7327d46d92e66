// Stand-in: Compose animation-core's Float.VectorConverter (its vector-to-value function), as SwitchLambda names it.
package support

object VectorConverters {
    class Converter(val convertFromVector: (Any?) -> Any?)

    val floatConverter = Converter { vector -> (vector as animation.AnimationVector).value }
}
