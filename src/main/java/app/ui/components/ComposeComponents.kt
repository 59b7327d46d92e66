/*
 * Jetpack Compose building blocks for a traffic screen and its dialogs, styled with colors from
 * AppTheme and corner radii from Radii. SnapshotChart keeps two rolling 60-sample histories fed
 * from each incoming TrafficStats. It shows the current totals through LabeledValue and
 * formatBytes, and draws each history with Sparkline inside a ContentBox card. AppDialog places a
 * title and caller content in the same card style. It adds a SecondaryButton to close it only when
 * a dismiss callback is given.
 */
package app.ui.components

import app.tunnel.TrafficStats
import app.ui.theme.AppTheme
import app.ui.theme.Radii
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun SnapshotChart(snapshot: TrafficStats, modifier: Modifier = Modifier) {
    // Both histories start as 60 zeros, so the lines rise from the baseline until 60 snapshots
    // have arrived. remember keeps them across recompositions, but they reset when the chart
    // leaves composition.
    val rxHistory = remember { mutableStateOf(LongArray(60)) }
    val txHistory = remember { mutableStateOf(LongArray(60)) }

    // Drop the oldest sample and append the newest one
    LaunchedEffect(snapshot) {
        // The effect restarts whenever snapshot changes by equality, so an equal snapshot adds no
        // sample. copyOfRange drops index 0 and the append keeps the length at 60: [a, b, …, z]
        // becomes [b, …, z, new]. The raw value is stored, not a difference from the previous
        // sample.
        rxHistory.value = rxHistory.value.copyOfRange(1, rxHistory.value.size) + snapshot.totalDownlinkBytes
        txHistory.value = txHistory.value.copyOfRange(1, txHistory.value.size) + snapshot.totalUplinkBytes
    }

    ContentBox(
        modifier = modifier.fillMaxWidth(),
        content = {
            Column(modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)) {

                // Header
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TrafficLegend()
                    Column(horizontalAlignment = Alignment.End) {
                        // These labels show the latest values, while the sparklines below show the
                        // last 60 of them.
                        LabeledValue(formatBytes(snapshot.totalDownlinkBytes), "dl", AppTheme.colors.accent)
                        LabeledValue(formatBytes(snapshot.totalUplinkBytes), "ul", AppTheme.colors.accentSecondary)
                    }
                }

                Spacer(Modifier.height(12.dp))

                Sparkline(
                    values = rxHistory.value,
                    color = AppTheme.colors.accent,
                    fillColor = AppTheme.colors.accent.copy(alpha = 0.12f),
                    modifier = Modifier.fillMaxWidth().height(56.dp))
                Spacer(Modifier.height(6.dp))

                Sparkline(
                    values = txHistory.value,
                    color = AppTheme.colors.accentSecondary,
                    fillColor = AppTheme.colors.accentSecondary.copy(alpha = 0.12f),
                    modifier = Modifier.fillMaxWidth().height(56.dp))
            }
        }
    )
}

@Composable
fun Sparkline(values: LongArray, color: Color, fillColor: Color, modifier: Modifier) {
    Canvas(modifier = modifier) {
        if (values.isEmpty()) return@Canvas
        // Clamping to at least 1 avoids dividing by zero, so an all-zero history draws a flat line
        // along the bottom.
        val max = (values.maxOrNull() ?: 0L).coerceAtLeast(1L).toFloat()
        // The points span the full width: 60 values on a 590 px canvas give a 10 px step. A single
        // value gets step 0 and is drawn at x = 0.
        val stepX = if (values.size > 1) size.width / (values.size - 1) else 0f
        val line = Path()
        values.forEachIndexed { index, value ->
            val x = index * stepX
            // Canvas y grows downward, so the value is inverted. With height 100 px and max 200, a
            // value of 50 gives y = 100 − 0.25·100 = 75, and the max itself sits at y = 0.
            val y = size.height - value / max * size.height
            if (index == 0) line.moveTo(x, y) else line.lineTo(x, y)
        }
        // The fill area reuses the line, then runs down to the bottom-right and bottom-left
        // corners and closes, shading the region under the curve.
        val area = Path().apply {
            addPath(line)
            lineTo((values.size - 1) * stepX, size.height)
            lineTo(0f, size.height)
            close()
        }
        // The fill is drawn before the stroke so the line stays visible on top of the shaded area.
        drawPath(area, fillColor)
        drawPath(line, color, style = Stroke(width = 1.5.dp.toPx()))
    }
}

@Composable
fun LabeledValue(value: String, label: String, valueColor: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(value, color = valueColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.width(4.dp))
        Text(label, color = AppTheme.colors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Normal)
    }
}

@Composable
fun ColorSwatch(color: Color) {
    Box(
        modifier = Modifier
            .height(8.dp)
            .width(8.dp)
            .padding(0.dp)
    ) {
        // drawCircle with only a color centers the circle and uses half the smaller canvas side as
        // its radius, giving an 8 dp dot.
        Canvas(modifier = Modifier.fillMaxWidth().height(8.dp)) {
            drawCircle(color)
        }
    }
}

@Composable
fun TrafficLegend() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ColorSwatch(color = AppTheme.colors.accent)
        Spacer(Modifier.width(4.dp))
        Text("dl", color = AppTheme.colors.textMuted, fontSize = 10.sp)
        Spacer(Modifier.width(8.dp))
        ColorSwatch(color = AppTheme.colors.accentSecondary)
        Spacer(Modifier.width(4.dp))
        Text("ul", color = AppTheme.colors.textMuted, fontSize = 10.sp)
    }
}

@Composable
fun TrailingBubble(text: String) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Pushes the bubble to the end of the row
        Spacer(Modifier.weight(1f))
        // The weighted Spacer before this box takes all spare width, so the bubble wraps its text
        // and sits at the row's end.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Radii.bubble))
                .background(AppTheme.colors.accent)
                .padding(horizontal = 14.dp, vertical = 8.dp)
        ) {
            Text(text, color = Color.White, fontSize = 14.sp)
        }
    }
}

@Composable
fun ContentBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Two shadows, a tight 1 dp one and a soft 12 dp one, are applied before the clip and
    // background to build the card's elevation. The caller's modifier comes first, so outer
    // padding stays outside the shadowed card.
    Box(
        modifier = modifier
            .shadow(1.dp, RoundedCornerShape(Radii.card))
            .shadow(12.dp, RoundedCornerShape(Radii.card))
            .clip(RoundedCornerShape(Radii.card))
            .background(AppTheme.colors.surface)
    ) {
        content()
    }
}

@Composable
fun HairlineDivider(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppTheme.colors.divider)
    )
}

@Composable
fun AppDialog(
    title: String,
    onDismiss: (() -> Unit)?,
    dismissible: Boolean = onDismiss != null,
    content: @Composable () -> Unit
) {
    // Back press dismisses only when onDismiss is non-null, and tapping outside never dismisses.
    // Turning off the platform default width lets the card's 24 dp padding decide its width.
    Dialog(
        onDismissRequest = { onDismiss?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = onDismiss != null,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        ContentBox(modifier = Modifier.padding(24.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(title, color = AppTheme.colors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(12.dp))
                content()
                // Both conditions are needed: dismissible defaults to onDismiss != null, and
                // passing false hides the close button while back press still calls onDismiss.
                if (dismissible && onDismiss != null) {
                    Spacer(Modifier.height(12.dp))
                    SecondaryButton(text = "close", onClick = onDismiss)
                }
            }
        }
    }
}

@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // A disabled button keeps the accent hue at 55% alpha instead of switching to another color.
    val background = if (enabled) {
        AppTheme.colors.accent
    } else {
        AppTheme.colors.accent.copy(alpha = 0.55f)
    }
    // The shadow only appears while enabled, and clickable with enabled = false ignores taps, so a
    // disabled button neither lifts nor reacts.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radii.button))
            .background(background)
            .shadow(if (enabled) 8.dp else 0.dp, RoundedCornerShape(Radii.button))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}

@Composable
fun SecondaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // This is the outlined counterpart of PrimaryButton: surface fill with a 1 dp border, same
    // shape and padding, and no shadow.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radii.button))
            .background(AppTheme.colors.surface)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(Radii.button))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = AppTheme.colors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Zero and negative counts both give "0 b". Otherwise the value is divided by 1024 per unit step,
 * so 1536 gives "1.5 kb" and 1023 gives "1023.0 b". format uses the default locale, so the decimal
 * separator can vary.
 */
fun formatBytes(n: Long): String = when {
    n <= 0L     -> "0 b"
    else        -> {
        val units = listOf("b", "kb", "mb", "gb", "tb")
        var i = 0; var v = n.toDouble()
        // The loop stops at tb, the last unit, so larger values stay in tb with a number at or
        // above 1024.
        while (v >= 1024 && i < units.size - 1) { v /= 1024; i++ }
        "%.1f %s".format(v, units[i])
    }
}
