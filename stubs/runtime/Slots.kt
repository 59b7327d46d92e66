// Stand-in: Compose's Composer.Empty (the value of a remembered slot that holds nothing yet) under invented names.
package runtime

import androidx.compose.runtime.Composer

/** What Composer.Empty is. */
interface EmptySlot

object Markers {
    @JvmField val EMPTY: Any = Composer.Empty
}

object SlotValues {
    @JvmField val EMPTY: EmptySlot = Composer.Empty as EmptySlot
}
