// Stand-in: Compose runtime's Composer.Empty under the name DispatchFunction3 uses.
package runtime

import androidx.compose.runtime.Composer

object ComposerMarkers {
    val empty: Any = Composer.Empty
}
