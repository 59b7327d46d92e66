// Stand-in: Compose UI's empty Modifier (the start of a modifier chain) under the invented name decompiled UI code uses.
package state

import app.state.EmptyModifier
import app.state.Modifier

object Size {
    @JvmField val fill: Modifier = EmptyModifier
}
