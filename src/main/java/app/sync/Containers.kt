package app.sync

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** A box holding [content] that writes its measured size to [size]; the body is ScreenContent kind 1. */
object Containers {
    /**
     * Static, so Java and explicit-composer callers need no instance.
     */
    @JvmStatic
    fun container(modifier: Modifier, size: M.l0_2, content: ComposableLambda, composer: Composer, changed: Int) {
        ScreenContent(modifier, size, content, 1).invoke(composer, changed)
    }
}
