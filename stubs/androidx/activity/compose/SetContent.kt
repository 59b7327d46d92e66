// Stand-in: androidx.activity.compose setContent, composing the content on the activity (LocalContext = the activity).
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.NodeApplier

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    // Each call here starts a fresh composition; the library reuses an existing view.
    composition?.dispose()
    composition = Composition(NodeApplier()) {
        CompositionLocalProvider(LocalContext provides this) { content() }
    }
}
