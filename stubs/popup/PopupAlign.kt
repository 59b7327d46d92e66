// Stand-in: Compose foundation's context-menu alignPopupAxis, as LazyStateHolder calls it (compile-level).
package popup

object PopupAlign {
    fun align(position: Int, popupLength: Int, windowLength: Int, closeAffinity: Boolean): Int =
        throw UnsupportedOperationException("the Compose stand-in positions no popups")
}
