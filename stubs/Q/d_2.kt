// Stand-in: the R8 name of material3's AppBarKt (b is TopAppBar(title, navigationIcon, colors) with an explicit composer).
package Q

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object d_2 {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        title: b0.f_2, modifier: Modifier?, navigationIcon: b0.f_2, actions: Any?, expandedHeight: Float, windowInsets: Any?,
        colors: p1_2, composer: Composer, changed: Int,
    ) {
        // Actions, expanded height, window insets and colors are dropped here, unlike material3's
        // TopAppBar, which applies them.
        val content: @Composable () -> Unit = {
            TopAppBar(
                title = title as @Composable () -> Unit,
                modifier = modifier ?: Modifier,
                navigationIcon = navigationIcon as @Composable () -> Unit,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
