// Stand-in: Compose ui's Modifier companion (the empty modifier) under the name DispatchFunction3 uses.
package ui

import androidx.compose.ui.Modifier

object ModifierRoot {
    val instance: Modifier = Modifier
}
