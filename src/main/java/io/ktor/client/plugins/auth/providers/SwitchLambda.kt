/*
 * Runs many unrelated one-argument callbacks from a single class: the constructor fixes an integer
 * kind and a captured value, and invoke picks a branch by kind, casts the captured value and the
 * call argument to that branch's types, and runs it. The branches cover Ktor request, header and
 * logging helpers, and completion handlers for jobs, futures, sockets and connections. They also
 * format type projections, build border drawing into a cache, turn scroll deltas into state
 * changes, visit nodes during traversal, and print collections and maps that may contain
 * themselves. Instances share no state; a branch that mutates anything mutates the captured
 * object.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package io.ktor.client.plugins.auth.providers

import app.activity.ActivityResult
import android.graphics.Path
import android.graphics.RectF
import cache.CacheDrawScope
import checks.Preconditions
import conversions.IntSizes
import core.Resource
import app.core.TypedHolder
import drawscope.CanvasDrawScope
import drawscope.DrawScope
import drawscope.DrawStyle
import drawscope.Fill
import drawscope.Stroke
import effects.Action
import effects.DisposeResult
import effects.PathDrawer
import foundation.BorderCache
import foundation.BorderNode
import foundation.Borders
import foundation.RectBorderDraw
import foundation.RoundRectBorderDraw
import foundation.ScrollState
import ui.unit.Offset
import geometry.RoundRect
import geometry.Sizes
import gestures.ScrollLogic
import gestures.ScrollableContainerNode
import graphics.BitmapConfig
import graphics.ColorFilter
import graphics.Colors
import graphics.GenericOutline
import graphics.GraphicsPath
import graphics.ImageBitmap
import graphics.Outline
import graphics.Paths
import graphics.RectangleOutline
import graphics.RoundedOutline
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.configureObserver
import io.ktor.client.plugins.logging.logResponseBody
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.appendEncodedByte
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import io.ktor.http.matchesMimeType
import io.ktor.network.sockets.SocketBase
import io.ktor.util.cio.closeOnCompletion
import io.ktor.utils.io.ByteReadChannel
import io.ktor.websocket.onPingerCompleted
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.future.onDeferredCompleted
import launcher.ResultLauncher
import layout.ItemContentFactory
import layout.PrefetchState
import layout.SubcomposeState
import layout.TraversablePrefetchStateNode
import lazy.LazyListState
import lazy.MeasureResult
import node.TraversableNode
import node.TraversalAction
import render.CachedBitmapDraw
import saveable.SaveableRegistry
import shapes.RoundRects
import support.AnimationFrame
import support.DrawLambda
import support.DrawTransform
import support.EffectTarget
import support.VectorConverters
import transport.CloseableChannel
import transport.Connection
import transport.Failure
import unit.Dp

/**
 * Each instance is one callback: kind selects the branch in invoke and arg is the value that
 * branch closes over. Both are fixed at construction, so arg must have the type the chosen branch
 * casts it to, or invoke throws ClassCastException.
 */
class SwitchLambda(
    val kind: Int,
    val arg: Any?
) : (Any?) -> Any? {
    /**
     * The type expected of p1 also depends on kind, and a mismatch fails at the cast. Branches
     * with nothing to report return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val captured = arg
        return when (kind) {
            // Kinds 0 through 11 and 13 only cast and forward to a helper, returning its result.
            // For the completion handlers p1 is the cause, and the nullable cast lets a normal
            // completion pass null through.
            0 -> BasicAuthConfig.shouldSendWithoutRequest(captured as BasicAuthConfig, p1 as HttpRequestBuilder)
            1 -> DigestAuthProvider.appendAuthorization(captured as HttpAuthHeader.Parameterized, p1 as HeadersBuilder)
            2 -> logResponseBody(captured as ByteReadChannel, p1 as HttpResponse)
            3 -> configureObserver(captured as LogLevel, p1 as ResponseObserverConfig)
            4 -> outlined.Ktor.DefaultClientSSESession.onJobCompleted(captured as DefaultClientSSESession, p1 as Throwable?)
            5 -> {
                // The cast unboxes p1, so a null or non-Byte argument throws before anything is
                // appended.
                val byteValue = p1 as Byte
                appendEncodedByte(captured as StringBuilder, byteValue)
            }
            6 -> matchesMimeType(captured as ContentType, p1 as String)
            7 -> {
                // p1 is unboxed and used as the index into the captured headers.
                val intValue = p1 as Int
                outlined.Ktor.CIOHeaders.headerAt(captured as CIOHeaders, intValue)
            }
            8 -> outlined.Ktor.MultipartEvent.MultipartPart.onPartCompleted(captured as MultipartEvent.MultipartPart, p1 as Throwable?)
            9 -> outlined.Ktor.SocketBase.onChildCompleted(captured as SocketBase, p1 as Throwable?)
            10 -> closeOnCompletion(captured as Resource, p1 as Throwable?)
            11 -> onPingerCompleted(captured as CompletableJob, p1 as Throwable?)
            12 -> {
                // A null variance marks a star projection and yields "*". Otherwise the type text
                // gets a prefix matching its variance, so IN over a type rendered as T gives "in
                // T" and INVARIANT gives plain "T".
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // TypeReference types are rendered through asString(true); any other KType
                    // falls back to its toString.
                    val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            13 -> onDeferredCompleted(captured as CompletableFuture<*>, p1 as Throwable?)
            14 -> {
                // Reports an animation frame to the captured two-argument callback as (current
                // value, velocity), with the velocity read back from its vector form through the
                // float converter. The callback's return value is discarded.
                val frame = p1 as AnimationFrame
                val value = frame.valueState.value
                val velocity = VectorConverters.floatConverter.convertFromVector.invoke(frame.velocityVector)
                @Suppress("UNCHECKED_CAST")
                (captured as (Any?, Any?) -> Any?).invoke(value, velocity)
                Unit
            }
            // Kinds 15, 24 and 25 ignore p1 and only wrap the captured object in a DisposeResult
            // tagged with a fixed number.
            15 -> DisposeResult(6, captured as EffectTarget)
            16 -> {
                // Builds the border for a BorderNode inside a cache-draw scope. It sizes the
                // stroke, picks a draw command by outline type and hands it to scope.onDraw, whose
                // result this branch returns.
                val scope = p1 as CacheDrawScope
                val node = captured as BorderNode
                val width = node.width
                val result: TypedHolder
                // A border is drawn only when density times width is not negative and the smaller
                // side of the cache size is positive. Otherwise the fallback command in the else
                // branch is registered.
                if (scope.getDensity() * width >= 0.0f && Sizes.minDimension(scope.cacheParams.getSize()) > 0.0f) {
                    // A zero Dp width still draws a one-pixel line. Any other width is rounded up
                    // to whole pixels, so 1.5dp at density 2 gives ceil(3.0) = 3.
                    val strokeWidthPx = if (Dp.areEqual(node.width, 0.0f)) {
                        1.0f
                    } else {
                        ceil(scope.getDensity() * node.width)
                    }
                    val minSize = Sizes.minDimension(scope.cacheParams.getSize())
                    // The stroke is capped at half the smaller side, rounded up. On a 100x40 area
                    // a 30px stroke becomes min(30, 20) = 20.
                    val strokeWidth = min(strokeWidthPx, ceil(minSize / 2f))
                    // Half the stroke is the inset at which a centred stroke line makes its outer
                    // edge touch the bounds.
                    val halfStroke = strokeWidth / 2f
                    // Offsets and sizes are two floats packed into one long: x in the high bits, y in the low bits.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The border rectangle is the full size shrunk by one stroke width, half taken
                    // from each side. 100x40 with a 3px stroke gives 97x37 placed at top-left
                    // (1.5, 1.5).
                    val borderWidth = Float.fromBits((scope.cacheParams.getSize() shr 32).toInt()) - strokeWidth
                    val borderHeight = Float.fromBits((scope.cacheParams.getSize() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (borderWidth.toRawBits().toLong() shl 32) or
                        (borderHeight.toRawBits().toLong() and 0xffffffffL)
                    // On a 39px smaller side the cap is ceil(19.5) = 20, so doubleStroke is 40 and
                    // 40 > 39 turns on fillArea.
                    val doubleStroke = strokeWidth * 2f
                    // The stroke covers the whole shape, so it is filled instead of stroked.
                    val fillArea = doubleStroke > Sizes.minDimension(scope.cacheParams.getSize())
                    // The outline is built for the cache size and layout direction, with the scope
                    // supplying density.
                    val outline = node.shape.createOutline(
                        scope.cacheParams.getSize(),
                        scope.cacheParams.getLayoutDirection(),
                        scope
                    )
                    // Generic outlines are drawn into a cached bitmap, rounded outlines use a
                    // direct round-rect draw or a path, and rectangles use a rect draw. Any other
                    // outline type throws.
                    result = when (outline) {
                        is GenericOutline -> {
                            val brush = node.brush
                            // When the stroke covers the whole shape, the outline itself goes to a
                            // PathDrawer with the brush and no bitmap is made.
                            if (fillArea) {
                                scope.onDraw(PathDrawer(22, outline, brush))
                            } else {
                                val config: Int
                                val colorFilter: ColorFilter?
                                if (brush != null) {
                                    val tint = Colors.copy(brush.color, 1.0f)
                                    colorFilter = ColorFilter(tint, 5)
                                    config = 1
                                } else {
                                    config = 0
                                    colorFilter = null
                                }
                                val outlinePath = outline.path
                                val bounds = outlinePath.getBounds()
                                // The node's BorderCache and its path are created on first use and
                                // reused on later draws. reset clears the previous border before
                                // it is rebuilt.
                                if (node.cache == null) {
                                    node.cache = BorderCache()
                                }
                                val pathCache = node.cache!!
                                var borderPath = pathCache.path
                                if (borderPath == null) {
                                    borderPath = Paths.create()
                                    pathCache.path = borderPath
                                }
                                borderPath.reset()
                                val left = bounds.left
                                val leftIsNaN = left.isNaN()
                                val bottom = bounds.bottom
                                val right = bounds.right
                                val top = bounds.top
                                // An outline whose bounds contain NaN is rejected here, before the
                                // bounds reach RectF.
                                if (leftIsNaN || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                    Paths.throwIllegalArgument("Invalid rectangle, make sure no value is NaN")
                                }
                                // The path's RectF is also allocated once and refilled from the
                                // bounds. It is then added counter-clockwise as a rectangle
                                // covering the outline bounds.
                                if (borderPath.rect == null) {
                                    borderPath.rect = RectF()
                                }
                                val rect = borderPath.rect!!
                                rect.set(left, top, right, bottom)
                                val pathRect = borderPath.rect!!
                                val direction = Path.Direction.CCW
                                borderPath.internalPath.addRect(pathRect, direction)
                                // The bounds rectangle is combined with the outline path through
                                // op with operation 0, and the result is left in borderPath.
                                borderPath.op(borderPath, outlinePath, 0)
                                val bitmapRef = Ref.ObjectRef<ImageBitmap>()
                                val boundsRight = bounds.right
                                val boundsLeft = bounds.left
                                // The bitmap size is the bounds rounded up to whole pixels, packed
                                // as width in the high bits and height in the low bits. Bounds
                                // from 0.2 to 10.7 across give a width of ceil(10.5) = 11.
                                val bitmapWidth = ceil(boundsRight - boundsLeft).toInt()
                                val boundsBottom = bounds.bottom
                                val boundsTop = bounds.top
                                val bitmapSize = (ceil(boundsBottom - boundsTop).toInt().toLong() and 0xffffffffL) or
                                    (bitmapWidth.toLong() shl 32)
                                val bitmapCache = node.cache!!
                                var imageBitmap = bitmapCache.imageBitmap
                                var canvas = bitmapCache.canvas
                                val currentConfig = if (imageBitmap != null) {
                                    BitmapConfig(imageBitmap.config())
                                } else {
                                    null
                                }
                                // If a bitmap exists and its config value is 0, configMatches is
                                // true whatever config is wanted. In every other case it is true
                                // only when an existing bitmap's config equals config, and with no
                                // bitmap it is false.
                                val configMatches = if (currentConfig == null || currentConfig.value != 0) {
                                    val existingConfig = if (imageBitmap != null) {
                                        BitmapConfig(imageBitmap.config())
                                    } else {
                                        null
                                    }
                                    existingConfig != null && config == existingConfig.value
                                } else {
                                    true
                                }
                                // Reuse the cached bitmap only while it is large enough and of a matching config.
                                if (imageBitmap == null || canvas == null ||
                                    (bitmapSize shr 32).toInt() > imageBitmap.bitmap.width ||
                                    (bitmapSize and 0xffffffffL).toInt() > imageBitmap.bitmap.height ||
                                    !configMatches
                                ) {
                                    // A new bitmap and canvas replace the cached pair and are
                                    // stored back, so later draws can reuse them while the size
                                    // still fits.
                                    imageBitmap = Outline.createImageBitmap(
                                        (bitmapSize shr 32).toInt(),
                                        (bitmapSize and 0xffffffffL).toInt(),
                                        config
                                    )
                                    bitmapCache.imageBitmap = imageBitmap
                                    canvas = Outline.createCanvas(imageBitmap)
                                    bitmapCache.canvas = canvas
                                }
                                var drawScope = bitmapCache.drawScope
                                if (drawScope == null) {
                                    drawScope = CanvasDrawScope()
                                    bitmapCache.drawScope = drawScope
                                }
                                val drawSize = IntSizes.toSize(bitmapSize)
                                val layoutDirection = scope.cacheParams.getLayoutDirection()
                                // The cached CanvasDrawScope's params are saved here and then
                                // pointed at this scope's density, the layout direction, the
                                // bitmap canvas and the bitmap size. They are restored after
                                // drawing, so the cached scope keeps its earlier state.
                                val params = drawScope.drawParams
                                val previousDensity = params.density
                                val previousLayoutDirection = params.layoutDirection
                                val previousCanvas = params.canvas
                                val previousSize = params.size
                                params.density = scope
                                params.layoutDirection = layoutDirection
                                params.canvas = canvas
                                params.size = drawSize
                                // canvas.save pairs with the canvas.restore after drawing, which
                                // undoes any canvas state changed in between.
                                canvas.save()
                                DrawScope.drawRect(0.0f, 58, Colors.BLACK, drawSize, drawScope)
                                // Translating by minus the bounds origin moves the outline's
                                // top-left to the bitmap's (0, 0). The outer finally undoes the
                                // translation even if drawing throws.
                                val translateX = -boundsLeft
                                val translateY = -boundsTop
                                val drawContext = drawScope.drawContext
                                (drawContext.transform as DrawTransform).translate(translateX, translateY)
                                try {
                                    val shapePath = outline.path
                                    // The outline path is stroked at twice the stroke width with
                                    // the brush.
                                    val stroke = Stroke(doubleStroke, 0.0f, 0, 0, 30)
                                    val pathScope: DrawScope = drawScope
                                    DrawScope.drawPath(pathScope, shapePath, brush, 0.0f, stroke, 52)
                                    val scopeWidth = Float.fromBits((pathScope.getSize() shr 32).toInt())
                                    val one = 1f
                                    // The scale grows the drawing by one pixel per axis about the
                                    // centre. An 11px-wide size gives scaleX = 12 / 11, about
                                    // 1.09.
                                    val scaleX = (scopeWidth + one) / Float.fromBits((pathScope.getSize() shr 32).toInt())
                                    val scaleY = (Float.fromBits((pathScope.getSize() and 0xffffffffL).toInt()) + one) /
                                        Float.fromBits((pathScope.getSize() and 0xffffffffL).toInt())
                                    val center = pathScope.getCenter()
                                    val savedSize = drawContext.getSize()
                                    drawContext.getCanvas().save()
                                    try {
                                        (drawContext.transform as DrawTransform).scale(scaleX, scaleY, center)
                                        // borderPath is drawn with a null style under that scale.
                                        // The inner finally restores the canvas and the saved
                                        // size, which removes the scale before the translation is
                                        // undone.
                                        DrawScope.drawPath(pathScope, borderPath, brush, 0.0f, null, 28)
                                    } finally {
                                        drawContext.getCanvas().restore()
                                        drawContext.setSize(savedSize)
                                    }
                                } finally {
                                    (drawContext.transform as DrawTransform).translate(-translateX, -translateY)
                                }
                                canvas.restore()
                                params.density = previousDensity
                                params.layoutDirection = previousLayoutDirection
                                params.canvas = previousCanvas
                                params.size = previousSize
                                // prepareToDraw is called on the finished bitmap. The bitmap is
                                // then passed through an ObjectRef into CachedBitmapDraw with the
                                // bounds, packed size and colour filter.
                                imageBitmap.bitmap.prepareToDraw()
                                bitmapRef.element = imageBitmap
                                scope.onDraw(CachedBitmapDraw(bounds, bitmapRef, bitmapSize, colorFilter))
                            }
                        }
                        is RoundedOutline -> {
                            val brush = node.brush
                            val roundRect = outline.roundRect
                            // Round rects that RoundRects.isSimple accepts skip the path work. The
                            // precomputed stroke, inset, top-left radius, top-left offset and
                            // border size go straight to RoundRectBorderDraw.
                            if (RoundRects.isSimple(roundRect)) {
                                val stroke = Stroke(strokeWidth, 0.0f, 0, 0, 30)
                                scope.onDraw(
                                    RoundRectBorderDraw(
                                        fillArea,
                                        brush,
                                        roundRect.topLeftRadius,
                                        halfStroke,
                                        strokeWidth,
                                        topLeft,
                                        borderSize,
                                        stroke
                                    )
                                )
                            } else {
                                // Other round rects reuse the cached path: the outer round rect is
                                // added, and unless fillArea is set an inner round rect is
                                // combined with it through op.
                                if (node.cache == null) {
                                    node.cache = BorderCache()
                                }
                                val pathCache = node.cache!!
                                var borderPath = pathCache.path
                                if (borderPath == null) {
                                    borderPath = Paths.create()
                                    pathCache.path = borderPath
                                }
                                borderPath.reset()
                                GraphicsPath.addRoundRect(borderPath, roundRect)
                                if (!fillArea) {
                                    val innerPath = Paths.create()
                                    // The inner rect starts at strokeWidth on both axes, its right
                                    // and bottom are the width and height minus strokeWidth, and
                                    // each corner radius is shrunk by the stroke. At width 100
                                    // with a 3px stroke it spans 3 to 97.
                                    val innerRight = roundRect.width() - strokeWidth
                                    val innerBottom = roundRect.height() - strokeWidth
                                    val topLeftRadius = Borders.shrink(roundRect.topLeftRadius, strokeWidth)
                                    val topRightRadius = Borders.shrink(roundRect.topRightRadius, strokeWidth)
                                    val bottomLeftRadius = Borders.shrink(roundRect.bottomLeftRadius, strokeWidth)
                                    val bottomRightRadius = Borders.shrink(roundRect.bottomRightRadius, strokeWidth)
                                    GraphicsPath.addRoundRect(
                                        innerPath,
                                        RoundRect(
                                            strokeWidth,
                                            strokeWidth,
                                            innerRight,
                                            innerBottom,
                                            topLeftRadius,
                                            topRightRadius,
                                            bottomRightRadius,
                                            bottomLeftRadius
                                        )
                                    )
                                    borderPath.op(borderPath, innerPath, 0)
                                }
                                scope.onDraw(PathDrawer(21, borderPath, brush))
                            }
                        }
                        is RectangleOutline -> {
                            val brush = node.brush
                            // With fillArea the rect covers the whole size from the origin and is
                            // filled. Otherwise it is stroked along the inset rectangle, so a 3px
                            // stroke centred 1.5px in reaches exactly the outer edge.
                            val rectTopLeft = if (fillArea) 0L else topLeft
                            val rectSize = if (fillArea) scope.cacheParams.getSize() else borderSize
                            val style: DrawStyle = if (fillArea) Fill else Stroke(strokeWidth, 0.0f, 0, 0, 30)
                            scope.onDraw(RectBorderDraw(brush, rectTopLeft, rectSize, style))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // A skipped border still registers a command through onDraw, so this branch
                    // always returns an onDraw result.
                    result = scope.onDraw(DrawLambda(15))
                }
                result
            }
            17 -> {
                // Visitor that stops at the first enabled ScrollableContainerNode. found starts
                // false and turns true on a match, and the return value asks to continue only
                // while it stays false. Once found is true, every later call also stops.
                val traversable = p1 as TraversableNode
                val found = captured as Ref.BooleanRef
                var stop = false
                if (!found.element) {
                    if ((traversable as ScrollableContainerNode).enabled) {
                        stop = true
                    }
                } else {
                    stop = true
                }
                found.element = stop
                !stop
            }
            18 -> {
                // Applies a scroll delta to ScrollState in whole pixels and carries the fraction
                // in accumulator. Position 10, delta 2.4, accumulator 0.3 and max 100 give 12.7,
                // consumed 2.7, position 13 and accumulator -0.3.
                val delta = p1 as Float
                val state = captured as ScrollState
                val absolute = state.position.getIntValue() + delta + state.accumulator
                val newValue = absolute.coerceIn(0.0f, state.maxPosition.getIntValue().toFloat())
                val unchanged = absolute == newValue
                val position = state.position
                val consumed = newValue - position.getIntValue()
                val rounded = Math.round(consumed)
                position.setIntValue(position.getIntValue() + rounded)
                // Keep the fractional part for the next scroll step.
                state.accumulator = consumed - rounded
                // An unclamped scroll reports the full delta as consumed, while a clamped one
                // reports only the distance moved. Position 98 with delta 5 and max 100 reports 2.
                if (!unchanged) consumed else delta
            }
            19 -> {
                // Completes the launcher's pending deferred with true only when resultCode is -1,
                // which is Android's RESULT_OK. It then clears the field so a later result cannot
                // complete it again; with nothing pending it only clears.
                val activityResult = p1 as ActivityResult
                val launcher = captured as ResultLauncher
                @Suppress("UNCHECKED_CAST")
                val pending = launcher.pendingResult as CompletableDeferred<Boolean>?
                if (pending != null) {
                    pending.complete(activityResult.resultCode == -1)
                }
                launcher.pendingResult = null
                Unit
            }
            20 -> {
                (captured as Action).invoke()
                Unit
            }
            21 -> {
                // Dispatches the packed offset through the ScrollLogic's own scroll scope and
                // source, then wraps the returned packed value back into an Offset.
                val offset = p1 as Offset
                val logic = captured as ScrollLogic
                val scrolled = logic.dispatchScroll(logic.scrollScope, offset.packedValue, logic.source)
                Offset(scrolled)
            }
            22 -> {
                // Drags a LazyListState: p1 is negated on the way in and the consumed amount is
                // negated on the way out. Nothing is consumed when the delta points toward an edge
                // the list cannot scroll past.
                var delta = -(p1 as Float)
                val state = captured as LazyListState
                var consumed = 0.0f
                if ((!(delta < 0.0f) || state.canScrollForward()) && (!(delta > 0.0f) || state.canScrollBackward())) {
                    // Starting a drag while more than half a pixel of scroll is still pending is
                    // an illegal state.
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        Preconditions.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    state.scrollInProgress = true
                    state.scrollToBeConsumed += delta
                    // Only a pending amount above half a pixel is applied, as a rounded
                    // whole-pixel delta, so 3.2 becomes 3.
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        val pending = state.scrollToBeConsumed
                        val intDelta = Math.round(pending)
                        var applied: MeasureResult? = null
                        // The fast path shifts the current measure result by the delta. When an
                        // approach result exists it must accept the shift too; otherwise the fast
                        // path is dropped and a remeasure is forced.
                        val next = (state.measureResultState.value as MeasureResult)
                            .copyWithScrollDelta(intDelta, !state.hasLookaheadOccurred)
                        if (next != null) {
                            val approach = state.approachMeasureResult
                            if (approach != null) {
                                val nextApproach = approach.copyWithScrollDelta(intDelta, true)
                                if (nextApproach != null) {
                                    state.approachMeasureResult = nextApproach
                                    applied = next
                                }
                            } else {
                                applied = next
                            }
                        } else {
                            applied = next
                        }
                        if (applied != null) {
                            state.applyMeasureResult(applied, state.hasLookaheadOccurred, true)
                            state.placementScopeInvalidator.value = Unit
                            // Prefetch is told the amount actually used: the pending value minus
                            // whatever is left in scrollToBeConsumed.
                            state.notifyPrefetch(pending - state.scrollToBeConsumed, applied)
                        } else {
                            val remeasurement = state.remeasurement
                            if (remeasurement != null) {
                                remeasurement.forceRemeasure()
                            }
                            state.notifyPrefetch(pending - state.scrollToBeConsumed, state.layoutInfo())
                        }
                    }
                    // A remainder above half a pixel counts as not consumed. It is taken off delta
                    // and cleared, which keeps the precondition for the next drag.
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        delta -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            23 -> {
                // On completion a non-null cause is offered to incoming as a Failure. The lazy
                // channel is closed only if it was already initialized, so completion never
                // creates it just to close it.
                val cause = p1 as Throwable?
                val connection = captured as Connection
                if (cause != null) {
                    connection.incoming.offer(Failure(cause))
                }
                if (connection.lazyChannel.isInitialized()) {
                    (connection.lazyChannel.value as CloseableChannel).close()
                }
                Unit
            }
            24 -> DisposeResult(7, captured as ItemContentFactory)
            25 -> DisposeResult(9, captured as SubcomposeState)
            26 -> {
                // With no registry every value counts as saveable; otherwise the registry decides.
                val registry = captured as SaveableRegistry?
                if (registry != null) registry.canBeSaved(p1) else true
            }
            27 -> {
                // Traversal visitor that adds each node's prefetch state to a list held in an
                // ObjectRef, creating the list at the first node. It skips the node's subtree and
                // continues the traversal elsewhere.
                val traversable = p1 as TraversablePrefetchStateNode
                val prefetchState = traversable.prefetchState
                @Suppress("UNCHECKED_CAST")
                val collected = captured as Ref.ObjectRef<MutableList<PrefetchState>?>
                var states = collected.element
                if (states != null) {
                    states.add(prefetchState)
                } else {
                    states = mutableListOf(prefetchState)
                }
                collected.element = states
                TraversalAction.SkipSubtreeAndContinueTraversal
            }
            // Element formatter for a collection's string form. The collection itself prints as
            // "(this Collection)", so a collection that contains itself does not recurse.
            28 -> if (p1 === captured as AbstractCollection<*>) "(this Collection)" else p1.toString()
            else -> {
                // Default branch for every kind not matched above. It formats a map entry as
                // key=value and writes the map itself as "(this Map)" on either side.
                val entry = p1 as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val withKey = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                withKey.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
        }
    }
}
