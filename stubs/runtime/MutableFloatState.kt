// Stand-in: Compose runtime's MutableFloatState, as decompiled app.sync code reads and writes it.
package runtime

interface MutableFloatState {
    fun floatValue(): Float

    fun setFloatValue(value: Float)
}
