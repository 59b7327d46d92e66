/*
 * Bundles ten composable or callback bodies into one two-argument function object; kind picks the
 * body and first, second and third hold the values each body casts back out. Kinds 0, 5, 6 and 8
 * forward their three values to other composables. Kinds 1, 3, 4 and 7 and every other kind emit
 * their own UI, skipping the body when the composer allows it. Kind 2 is a numeric callback taking
 * two Floats. Each instance must be built with values whose types match what its kind casts,
 * because invoke casts without checking.
 */
package app.sync

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.action.ViewModelAction
import app.text.Localizer
import app.diagnostics.AuthScreensKt
import app.diagnostics.TextLambda
import app.tunnel.TrafficStats
import app.tunnel.TunnelState
import app.ui.ScopeLaunchContent
import app.ui.components.ComposeComponents
import app.ui.theme.AppColors
import app.ui.theme.ThemeHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Các thân lambda được gộp chung một lớp; kind chọn thân nào sẽ chạy.
class ScreenContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Takes the same three values plus an unused Int, so third must be a Function here and kind is
     * passed through unchanged.
     */
    constructor(first: Any?, second: Any?, third: Function<*>, ignored: Int, kind: Int) :
        this(first, second, third, kind)

    /**
     * Every branch returns Unit; a, b or a captured value of the wrong type for the chosen kind
     * throws ClassCastException at the first failing cast.
     */
    override operator fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        // The incoming Int b is cast but not used; the flags handed on are computed from the
        // constant 385 rather than from b.
        0 -> {
            val composer = a as Composer
            b as Int
            val changed = T.s_2.v(385)
            Containers.container(first as Modifier, second as M.l0_2, third as ComposableLambda, composer, changed)
            Unit
        }
        1 -> {
            val composer = a as Composer
            val changed = b as Int
            // (changed and 3) != 2 is true unless the caller marked the parameters unchanged, e.g.
            // changed = 2 gives false; when shouldExecute returns false, skipToGroupEnd keeps the
            // composer's groups aligned.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                var onChange = composer.rememberedValue()
                // Composer.Empty means nothing was stored yet at this position, so the StateSetter
                // over second is built once and reused on every later recomposition; no changed()
                // check ties it to second.
                if (onChange === Composer.Empty) {
                    val state = second as MutableState<*>
                    onChange = StateSetter(state, 1)
                    composer.updateRememberedValue(onChange)
                }
                val modifier = E0.x_2.l(first as Modifier, onChange as Function1<*, *>)
                val measurePolicy = u.m_2.d(h0.c_2.d, true)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = h0.a_2.c(composer, modifier)
                val factory = G0.e_2.b
                // Reuses the node already in place when recomposing and creates one from factory
                // only while inserting. The lambda in third runs before endNode, so whatever it
                // emits nests inside this node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                T.s_2.t(G0.e_2.e, composer, measurePolicy)
                T.s_2.t(G0.e_2.d, composer, locals)
                T.s_2.l(composer, keyHash, G0.e_2.f)
                T.s_2.p(composer, G0.e_2.g)
                T.s_2.t(G0.e_2.c, composer, materialized)
                (third as ComposableLambda).invoke(composer, 0)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            // a is the new running value and b is ignored; first carries the value already
            // accounted for between calls.
            val value = a as Float
            b as Float
            val last = first as Ref.FloatRef
            // Only the change since the last accounted value is passed on, not the absolute value.
            val delta = value - last.element
            val scrolling = second as q.y1_2
            val offset = scrolling.h(scrolling.d(delta))
            val target = (third as q.v1_2).a
            val consumed = scrolling.d(scrolling.g(target.c(target.k, offset, 1)))
            // last moves forward only by what came back as consumed, so any leftover shows up
            // again in the next delta. Example: last 10, value 25 gives delta 15; if 12 comes
            // back, last becomes 22, and a next value of 30 gives delta 8.
            last.element += consumed
            Unit
        }
        3 -> {
            val composer = a as T.r_2
            val changed = b as Int
            // Same skip rule as kind 1: changed = 2 lets composition skip the whole column.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val modifier = u.b_2.l(u.d0_2.b(Modifier, 1.0f), 20f)
                val measurePolicy = u.r_2.a(u.i_2.g(12f), h0.c_2.o, composer, 6)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = h0.a_2.c(composer, modifier)
                val factory = G0.e_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                T.s_2.t(G0.e_2.e, composer, measurePolicy)
                T.s_2.t(G0.e_2.d, composer, locals)
                T.s_2.l(composer, keyHash, G0.e_2.f)
                T.s_2.p(composer, G0.e_2.g)
                T.s_2.t(G0.e_2.c, composer, materialized)
                // The localizer is read through the state at each use, so a change to it
                // recomposes this body. pick receives the English text and a second escaped text,
                // and Localizer decides which one is shown.
                val localizerState: State<*> = third as MutableState<*>
                Q.j1_2.b(
                    (localizerState.value as Localizer).pick(
                        "green bubbles couldn't read the encrypted login store, so you're signed out until it can be recovered or replaced.",
                        "\u7eff\u6c14\u6ce1\u65e0\u6cd5\u8bfb\u53d6\u52a0\u5bc6\u767b\u5f55\u5b58\u50a8\uff0c\u56e0\u6b64\u5728\u6062\u590d\u6216\u66ff\u6362\u4e4b\u524d\u4f60\u4f1a\u5904\u4e8e\u9000\u51fa\u767b\u5f55\u72b6\u6001\u3002",
                    ),
                    null, ThemeHolder.colors(composer).textSecondary, 13.sp, null, null, 0L, 0L, 0, false, 0, 0, null,
                    composer, 24576, 0, 262122,
                )
                // The detail text in first is shown below the message, in a smaller size and a
                // separate colour.
                val detailColor = ThemeHolder.colors(composer).textDetail
                val detailSize = 11.sp
                val detailFont = V0.p_2.c
                Q.j1_2.b(
                    first as String, null, detailColor, detailSize, null, detailFont, 0L, 0L, 0, false, 0, 0, null,
                    composer, 24576, 0, 261994,
                )
                val okay = (localizerState.value as Localizer).pick("okay", "\u597d\u7684")
                val viewModel = second as AccountViewModel
                // The okay callback is rebuilt when the view model changes identity as well as on
                // first composition, so the button keeps no earlier view model.
                val viewModelChanged = composer.changed(viewModel)
                var onOkay = composer.rememberedValue()
                if (viewModelChanged || onOkay === Composer.Empty) {
                    onOkay = ViewModelAction(viewModel, 3)
                    composer.updateRememberedValue(onOkay)
                }
                ComposeComponents.button(okay, null, false, onOkay as Function0<*>, composer, 0, 14)
                // Closes the single node opened at the top of this branch; each startReusableNode
                // in this file needs one endNode.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val composer = a as T.r_2
            val changed = b as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The same 20 is used for the outer column's modifier and for the spacer between
                // the two speed labels.
                val gap = 20f
                val columnModifier = u.b_2.l(Modifier, gap)
                val columnPolicy = u.r_2.a(u.i_2.g(8f), h0.c_2.o, composer, 6)
                val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = h0.a_2.c(composer, columnModifier)
                val factory = G0.e_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The five values taken from G0.e_2 are held in locals and passed the same way to
                // the outer column and all three inner nodes.
                val setMeasurePolicy = G0.e_2.e
                T.s_2.t(setMeasurePolicy, composer, columnPolicy)
                val setLocals = G0.e_2.d
                T.s_2.t(setLocals, composer, columnLocals)
                val setKeyHash = G0.e_2.f
                T.s_2.l(composer, columnKeyHash, setKeyHash)
                val deferred = G0.e_2.g
                T.s_2.p(composer, deferred)
                val setModifier = G0.e_2.c
                T.s_2.t(setModifier, composer, columnMaterialized)

                // Hàng tiêu đề
                val rowArrangement = u.i_2.a
                val rowAlignment = h0.c_2.m
                // Header and stats rows are built from the same arrangement and alignment values,
                // so both rows follow one layout rule.
                val headerPolicy = u.Z_2.a(rowArrangement, rowAlignment, composer, 0)
                val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                val headerLocals = composer.currentCompositionLocalMap
                val headerMaterialized = h0.a_2.c(composer, Modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                T.s_2.t(setMeasurePolicy, composer, headerPolicy)
                T.s_2.t(setLocals, composer, headerLocals)
                T.s_2.l(composer, headerKeyHash, setKeyHash)
                T.s_2.p(composer, deferred)
                T.s_2.t(setModifier, composer, headerMaterialized)
                // uppercase() turns the label into "RATE"; the 0.6 sp letter spacing widens it.
                val label = "rate".uppercase()
                Q.j1_2.b(
                    label, null, ThemeHolder.colors(composer).textMuted, 11.sp, V0.k_2.h, null, 0.6.sp, 0L, 0, false,
                    0, 0, null, composer, 102260736, 0, 261802,
                )
                u.b_2.b(composer, u.b0_2.a())
                ComposeComponents.headerBadge(0, composer)
                // Closes the header row only; the outer column stays open for the chart and stats
                // nodes.
                composer.endNode()

                // Biểu đồ tải xuống / tải lên
                val chartHeight = 64f
                // A full-width box 64 high holds both charts.
                val chartModifier = u.d0_2.c(u.d0_2.b(Modifier, 1.0f), chartHeight)
                val chartPolicy = u.m_2.d(h0.c_2.d, false)
                val chartKeyHash = composer.compositeKeyHashCode.hashCode()
                val chartLocals = composer.currentCompositionLocalMap
                val chartMaterialized = h0.a_2.c(composer, chartModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                T.s_2.t(setMeasurePolicy, composer, chartPolicy)
                T.s_2.t(setLocals, composer, chartLocals)
                T.s_2.l(composer, chartKeyHash, setKeyHash)
                T.s_2.p(composer, deferred)
                T.s_2.t(setModifier, composer, chartMaterialized)
                // Both sparklines get the same full-width, 64-high modifier, with download emitted
                // first. Fills use alpha 0.6 for download and 0.4 for upload, and each line uses
                // its accent at full strength.
                ComposeComponents.sparkline(
                    (first as MutableState<*>).value as LongArray,
                    ThemeHolder.colors(composer).downloadAccent.copy(alpha = 0.6f),
                    ThemeHolder.colors(composer).downloadAccent,
                    u.d0_2.c(u.d0_2.b(Modifier, 1.0f), chartHeight),
                    composer, 3072,
                )
                ComposeComponents.sparkline(
                    (second as MutableState<*>).value as LongArray,
                    ThemeHolder.colors(composer).uploadAccent.copy(alpha = 0.4f),
                    ThemeHolder.colors(composer).uploadAccent,
                    u.d0_2.c(u.d0_2.b(Modifier, 1.0f), chartHeight),
                    composer, 3072,
                )
                composer.endNode()

                // Hàng tốc độ và tổng lưu lượng
                val statsPolicy = u.Z_2.a(rowArrangement, rowAlignment, composer, 0)
                val statsKeyHash = composer.compositeKeyHashCode.hashCode()
                val statsLocals = composer.currentCompositionLocalMap
                val statsMaterialized = h0.a_2.c(composer, Modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                T.s_2.t(setMeasurePolicy, composer, statsPolicy)
                T.s_2.t(setLocals, composer, statsLocals)
                T.s_2.l(composer, statsKeyHash, setKeyHash)
                T.s_2.p(composer, deferred)
                T.s_2.t(setModifier, composer, statsMaterialized)
                // One TrafficStats snapshot feeds both rate labels and the total, so all three
                // show the same moment.
                val stats = third as TrafficStats
                ComposeComponents.speedLabel(
                    "\u2193", ComposeComponents.formatBytes(stats.rateDownlinkBps) + "/s",
                    ThemeHolder.colors(composer).downloadAccent, composer, 6,
                )
                u.b_2.b(composer, u.d0_2.l(Modifier, gap))
                ComposeComponents.speedLabel(
                    "\u2191", ComposeComponents.formatBytes(stats.rateUplinkBps) + "/s",
                    ThemeHolder.colors(composer).uploadAccent, composer, 6,
                )
                u.b_2.b(composer, u.b0_2.a())
                // The total adds downlink and uplink byte counts before formatting, e.g. 3000 +
                // 1000 gives formatBytes(4000) after the Σ sign; a Long sum past Long.MAX_VALUE
                // wraps negative.
                Q.j1_2.b(
                    "\u03a3 " + ComposeComponents.formatBytes(stats.totalDownlinkBytes + stats.totalUplinkBytes), null,
                    ThemeHolder.colors(composer).textMuted, 11.sp, null, null, 0L, 0L, 0, false, 0, 0, null,
                    composer, 24576, 0, 262122,
                )
                // The first endNode closes the stats row and the second closes the outer column
                // opened at the top of this branch.
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        5 -> {
            val composer = a as Composer
            b as Int
            val changed = T.s_2.v(1)
            // Like kinds 6 and 8, this ignores b and passes its own flags computed from 1, with
            // third as the panel's callback.
            AuthScreensKt.tunnelPanel(first as TunnelState, second as Localizer, third as Function0<*>, composer, changed)
            Unit
        }
        6 -> {
            val composer = a as Composer
            b as Int
            val changed = T.s_2.v(1)
            AuthScreensKt.messagePanel(first as String, second as Localizer, third as Function0<*>, composer, changed)
            Unit
        }
        7 -> {
            val composer = a as Composer
            val changed = b as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val titleState = first as MutableState<*>
                val title = b0.k_2.c(1579043936, TextLambda(titleState, 1), composer)
                val scope = second as CoroutineScope
                val drawerState = third as Q.G_2
                // The navigation icon captures the coroutine scope and the drawer state so it can
                // act on the drawer.
                val navigationIcon = b0.k_2.c(-197031138, ScopeLaunchContent(13, scope, drawerState), composer)
                val containerColor = ThemeHolder.colors(composer).background
                val unspecified = Color.Unspecified
                val colorScheme = composer.consume(Q.m_2.a) as Q.l_2
                // The default bar colours are cached in the colour scheme's W field. They are
                // built from six lookups only when W is null, and later calls reuse the stored
                // set.
                var defaults: Q.p1_2? = colorScheme.W
                if (defaults == null) {
                    val container = Q.m_2.b(colorScheme, S.f_2.a)
                    val scrolled = Q.m_2.b(colorScheme, S.f_2.c)
                    val navigation = Q.m_2.b(colorScheme, S.f_2.b)
                    val titleColor = Q.m_2.b(colorScheme, S.f_2.e)
                    val action = Q.m_2.b(colorScheme, S.f_2.f)
                    val subtitle = Q.m_2.b(colorScheme, S.f_2.d)
                    defaults = Q.p1_2(container, scrolled, navigation, titleColor, action, subtitle)
                    colorScheme.W = defaults
                }
                // Only the container can differ from the defaults: it takes the theme background
                // unless that is Color.Unspecified, then defaults.a.
                val container = if (containerColor == Color.Unspecified) defaults.a else containerColor
                // unspecified is always Color.Unspecified, so this and the next four choices
                // always take the matching default colour.
                val scrolled = if (unspecified != Color.Unspecified) unspecified else defaults.b
                val navigation = if (unspecified != Color.Unspecified) unspecified else defaults.c
                val titleColor = if (unspecified != Color.Unspecified) unspecified else defaults.d
                val action = if (unspecified != Color.Unspecified) unspecified else defaults.e
                val subtitle = if (unspecified == Color.Unspecified) defaults.f else unspecified
                // A fresh colour set is built on each run, combining the chosen container with the
                // five defaults.
                Q.d_2.b(
                    title, null, navigationIcon, null, 0.0f, null,
                    Q.p1_2(container, scrolled, navigation, titleColor, action, subtitle), composer, 390,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val composer = a as Composer
            b as Int
            val changed = T.s_2.v(1)
            AuthScreensKt.sessionPanel(first as AccountViewModel, second as Localizer, third as Function0<*>, composer, changed)
            Unit
        }
        else -> {
            val composer = a as Composer
            val changed = b as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val heavy = V0.k_2.j
                // first is wrapped in AppColors so every text style below draws its colour from
                // it.
                val colors = AppColors(first as app.ui.theme.GBColors)
                // Heading styles shrink from 34 to 28 to 18 sp. All three use the heavy weight,
                // and tighter negative letter spacing goes with the larger sizes: -1, -0.7, then
                // -0.4 sp.
                val style = TextStyle(color = colors.textPrimary, fontSize = 34.sp, fontWeight = heavy, letterSpacing = (-1).sp)
                val style1 = TextStyle(color = colors.textPrimary, fontSize = 28.sp, fontWeight = heavy, letterSpacing = (-0.7).sp)
                val style2 = TextStyle(color = colors.textPrimary, fontSize = 18.sp, fontWeight = heavy, letterSpacing = (-0.4).sp)
                val medium = V0.k_2.h
                val style3 = TextStyle(color = colors.textPrimary, fontSize = 16.sp, fontWeight = medium)
                val style4 = TextStyle(color = colors.textPrimary, fontSize = 14.sp)
                val style5 = TextStyle(color = colors.textSecondary, fontSize = 13.sp)
                val style6 = TextStyle(color = colors.textTertiary, fontSize = 12.sp)
                // This 14 sp medium style is the only one here with no colour set.
                val style7 = TextStyle(fontSize = 14.sp, fontWeight = medium)
                val light = V0.k_2.g
                val style8 = TextStyle(color = colors.textTertiary, fontSize = 12.sp, fontWeight = light)
                val style9 = TextStyle(color = colors.textMuted, fontSize = 11.sp, fontWeight = medium, letterSpacing = 0.6.sp)
                val typography = Q.t1_2(style, style1, style2, style3, style4, style5, style6, style7, style8, style9, 62)
                val shapes = ThemeHolder.shapes
                // second is the colour scheme and third the content, so the whole subtree is
                // composed with these colours, shapes and type styles.
                Q.V_2.b(second as Q.l_2, shapes, typography, third as ComposableLambda, composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
