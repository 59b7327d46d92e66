/*
 * Exposes the status card's small pieces as static calls that take an explicit Composer and
 * changed flags. Each call hands these to composeWith around a private composable. statusPill
 * draws a coloured dot for the tunnel state, and detailRow draws a label with its value.
 * runtimeChecks formats a connection time as a short local clock time and shows it in a detail
 * row. formatBytes forwards to the shared formatter.
 */
package app.diagnostics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.Localizer
import app.tunnel.ConnectedState
import app.tunnel.FailedState
import app.tunnel.TunnelState
import app.ui.components.composeWith
import app.ui.theme.AppTheme
import java.text.DateFormat
import java.util.Date

/** The status card's parts, called with the card's composer. */
object DashboardComponents {
    /**
     * The composer and flags come from the card that calls this, so it is only valid inside that
     * card's composition.
     */
    @JvmStatic fun statusPill(state: TunnelState, composer: Composer, changed: Int) = composeWith(composer, changed) { StatusPill(state) }

    /**
     * Both label and value arrive already localized and formatted, and the row prints them as
     * given.
     */
    @JvmStatic fun detailRow(label: String, value: String, composer: Composer, changed: Int) =
        composeWith(composer, changed) { DetailRow(label, value) }

    /** The time the connection came up. */
    @JvmStatic fun runtimeChecks(connectedAt: Long, strings: Localizer, composer: Composer, changed: Int) =
        detailRow(strings.localize("since", "连接于"), DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(connectedAt)), composer, changed)

    /**
     * Forwards to the formatter in the shared components package, so byte texts match the rest of
     * the app.
     */
    @JvmStatic fun formatBytes(bytes: Long): String = app.ui.components.formatBytes(bytes)
}

/** A dot in the state's colour: green when connected, red when failed, grey otherwise. */
@Composable
private fun StatusPill(state: TunnelState) {
    // Only ConnectedState and FailedState get their own colours, and every other state falls to
    // the muted text colour.
    val color = when (state) {
        is ConnectedState -> AppTheme.colors.accent
        is FailedState -> AppTheme.colors.danger
        else -> AppTheme.colors.textMuted
    }
    // A 10dp square clipped with a 999dp corner radius, which rounds it into a circle.
    Box(Modifier.width(10.dp).height(10.dp).clip(RoundedCornerShape(999.dp)).background(color))
}

/**
 * Every row uses the same 12sp size for label and value, with 4dp of vertical padding between
 * rows.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = AppTheme.colors.textMuted, fontSize = 12.sp)
        // The weighted spacer takes all the free width, pushing the value to the right edge while
        // the label stays left.
        Spacer(Modifier.weight(1f))
        Text(value, color = AppTheme.colors.textPrimary, fontSize = 12.sp)
    }
}
