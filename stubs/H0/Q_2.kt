// Stand-in: the R8 name of Compose ui's LocalConfiguration; with no view host it defaults to the system configuration.
package H0

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.runtime.staticCompositionLocalOf

object Q_2 {
    @JvmField
    val a = staticCompositionLocalOf<Configuration> { Resources.getSystem().configuration }
}
