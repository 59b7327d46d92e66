// Stand-in: Compose material3's DrawerState (its anchored draggable state: offset and settled value), as ActionLambda names it.
package material

import runtime.MutableFloatState
import runtime.TypedState

interface DrawerState {
    val anchoredState: AnchoredState

    interface AnchoredState {
        val offset: MutableFloatState
        val currentValue: TypedState
    }
}
