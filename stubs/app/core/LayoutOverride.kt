// Stand-in: Compose ui's PointerInputChangeEventProducer.PointerInputData (time, position, down), as TypedHolder keeps it.
package app.core

class LayoutOverride(val rawValue: Long, val rawDp: Long, val isSet: Boolean)
