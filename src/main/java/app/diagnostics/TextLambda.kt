/*
 * Builds composable content lambdas for the title and the placeholders. Each one reads its state
 * when it is composed, so the language and the subtitle follow the current values. TextLambda
 * adapts brandHeader to a (Composer, Int) function through composeWith.
 */
package app.diagnostics

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import app.text.Localizer
import app.theme.AppTheme
import app.ui.components.composeWith

/**
 * The Localizer is read inside the lambda rather than when it is built, so a language change takes
 * effect at the next recomposition.
 */
internal fun feedbackPlaceholder(strings: State<Localizer>): @Composable () -> Unit = {
    Text(
        strings.value.localize(
            english = "tell us what happened",
            chinese = "告诉我们发生了什么",
        ),
    )
}

/** Brand title with an optional lowercase subtitle under it. */
internal fun brandHeader(subtitle: State<String?>): @Composable () -> Unit = {
    Column {
        Text(
            "tidewell",
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = V0.k_2.j,
            letterSpacing = (-0.4).sp,
        )
        // Reading the state here lets the header recompose when the subtitle changes; a null
        // subtitle draws only the title.
        val value = subtitle.value
        if (value != null) {
            Text(
                value.lowercase(),
                color = AppTheme.colors.textMuted,
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * Unlike the other placeholders, this one uses the hint colour from the theme.
 */
internal fun searchPlaceholder(strings: State<Localizer>): @Composable () -> Unit = {
    Text(
        strings.value.localize(
            english = "search apps",
            chinese = "搜索应用",
        ),
        color = AppTheme.colors.textHint,
    )
}

internal fun inviteCodePlaceholder(strings: State<Localizer>): @Composable () -> Unit = {
    Text(
        strings.value.localize(
            english = "enter code",
            chinese = "输入邀请码",
        ),
    )
}

/** The title lambda as a class, as the top bar takes it: kind 1, the only one used, is [brandHeader]. */
class TextLambda(private val state: State<*>, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The state must hold a String or null, because brandHeader calls lowercase on its value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed, brandHeader(state as State<String?>))
}
