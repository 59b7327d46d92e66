/*
 * A three-argument function object dispatching on caseIndex. Some cases forward retry decisions to
 * HttpRequestRetryConfig helpers or retry only on IOException. One builds a remembered
 * draw-with-cache modifier in the selection handle colour, and the default case emits a menu
 * divider spacer. The composable cases follow the composer's rules: every started group is ended,
 * and remembered values are read and updated in a fixed order.
 */
package app.sync

import cache.DrawModifiers
import graphics.Shapes
import outlined.Ktor.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import java.io.IOException
import menustyle.MenuColors
import menustyle.MenuDimensions
import modifiers.Backgrounds
import rowcolumn.Padding
import rowcolumn.Sizing
import rowcolumn.Spacers
import runtime.ComposerMarkers
import runtime.GroupComposer
import selection.SelectionColors
import selection.SelectionLocals
import ui.ModifierRoot
import ui.UiModifier

class DispatchFunction3(val caseIndex: Int): Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
            when(caseIndex) {
                2 -> HttpRequestRetryConfig.f(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse)
                0 -> {
                    val modifier = p1 as UiModifier
                    val composer = p2 as GroupComposer
                    // This group must be closed by endGroup before returning, or later groups in
                    // the composition would be mismatched.
                    composer.startGroup(-2126899193)
                    val color = (composer.currentValue(SelectionLocals.colors) as SelectionColors).handleColor
                    val root = ModifierRoot.instance
                    val changed = composer.changed(color)
                    var value = composer.rememberedValue()
                    // The cached CursorDrawLambda is rebuilt only when the handle colour changed
                    // or nothing is remembered yet. Otherwise the same instance is reused across
                    // recompositions.
                    if (changed || value === ComposerMarkers.empty) {
                        value = CursorDrawLambda(color, 0)
                        composer.updateRememberedValue(value)
                    }
                    val result = modifier.then(DrawModifiers.drawWithCache(root, value as (Any?) -> Any?))
                    composer.endGroup(false)
                    result
                }
                3 -> HttpRequestRetryConfig.h(p1 as HttpRetryShouldRetryContext, p2 as HttpRequestBuilder, p3 as Throwable)
                1 -> {
                    val context = p1 as HttpRetryShouldRetryContext
                    val builder = p2 as HttpRequestBuilder
                    val cause = p3 as Throwable
                    // Retries only when the cause is an IOException or one of its subclasses. Any
                    // other throwable gives false.
                    cause is IOException
                }
                4 -> HttpRequestRetryConfig.c(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse)
                else -> {
                    val colors = p1 as MenuColors
                    val composer = p2 as GroupComposer
                    var changedFlags = p3 as Int
                    // If neither of the bits in 6 is set, the flags are filled in from
                    // changedInstance: 4 when the colours object changed, 2 when it did not.
                    if ((changedFlags and 6) == 0) {
                        changedFlags = changedFlags or (if (composer.changedInstance(colors)) 4 else 2)
                    }
                    // When execution is not needed, skipToGroupEnd keeps the earlier output
                    // instead of emitting the divider again.
                    if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                        // The divider fills the width, is padded by dividerPadding, is
                        // dividerThickness tall and is filled with the menu's divider colour in a
                        // plain rectangle.
                        Spacers.spacer(
                            Backgrounds.background(
                                Sizing.height(
                                    Sizing.fillMaxWidth(
                                        Padding.paddingDefault(ModifierRoot.instance, 0.0f, MenuDimensions.dividerPadding, 1),
                                        1.0f
                                    ),
                                    MenuDimensions.dividerThickness
                                ),
                                colors.dividerColor,
                                Shapes.rectangle
                            ),
                            composer,
                            0
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                }
            }
    }
