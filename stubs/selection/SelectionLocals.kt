// Stand-in: Compose foundation's LocalTextSelectionColors, as DispatchFunction3 reads it (default: Compose's handle blue, packed).
package selection

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object SelectionLocals {
    val colors: ProvidableCompositionLocal<SelectionColors> = compositionLocalOf { SelectionColors(0xFF4286F4L shl 32) }
}
