// Stand-in: Compose ui's PointerInputEventData (id, time, positions, pressure, type, history, scroll delta), as TypedHolder reads it.
package app.core

interface ProcessingText {
    val key: Long
    val timestamp: Long
    val position: Long
    val screenPosition: Long
    val originalPosition: Long
    val pressed: Boolean
    val pressure: Float
    val type: Int
    val history: List<*>?
    val scrollDelta: Long
}
