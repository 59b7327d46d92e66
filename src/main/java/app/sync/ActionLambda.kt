/*
 * A single function object whose behaviour is chosen by caseIndex: each case casts the captured
 * value and the argument to the types it expects and does one small job. The jobs include clamping
 * a scroll delta, drawing a Drawable, placing children, recording state reads, shutting down a
 * compose loop, building serial descriptors and forwarding to HTTP client helpers. The case index
 * and captured value are fixed at construction, so an instance always does the same job. Cases
 * without their own return fall through to return Unit. If the case and the runtime types do not
 * match, the cast throws ClassCastException.
 */
package app.sync

import android.graphics.drawable.Drawable
import animation.TransitionValue
import collection.ObjectIntMap
import collection.ObjectSet
import contextmenu.MenuBuilderNode
import contextmenu.MenuDataNode
import drawscope.DrawScope
import font.FontResolver
import font.TypefaceRequest
import graphics.CanvasAccess
import graphics.LayerScope
import graphics.PackedColor
import input.InputAction
import io.ktor.client.HttpClient
import outlined.Ktor.HttpClientConfig
import outlined.Ktor.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import outlined.Ktor.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import java.util.ArrayList
import keyboard.ActionRunner
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.descriptors.SerialDescriptor
import layout.Placeable
import layout.PlacementScope
import lookup.IndexedLookup
import material.DrawerSizes
import material.DrawerState
import material.DrawerValue
import menu.MenuScope
import node.NodeLocals
import node.TraversableNode
import platform.AndroidLocals
import pointer.PointerChange
import polymorphic.PolymorphicTypeSerializer
import profiles.ProfileRepository
import runtime.ComposeLoop
import runtime.LoopState
import runtime.ReadRecorder
import runtime.TypedState
import saveable.SaveableHolder
import selection.HandleAnchor
import selection.HandleInfo
import selection.OffsetProvider
import selection.SelectionAdjustment
import selection.SelectionKeys
import selection.SelectionManager
import selection.TextFieldState
import semantics.SemanticsReceiver
import serialbuilder.DescriptorBuilder
import serialbuilder.SerialKinds
import serialfactory.DescriptorFactory
import serializers.BuiltinDescriptors
import serializers.TripleSerializer
import session.InputSession
import snapshots.ReadTracker
import snapshots.StateObserver
import transport.HttpTransport
import unit.Density
import unit.PackedOffset

/**
 * The captured value's type depends on caseIndex. Each branch below casts it on every call, so the
 * pairing must be right when the object is built.
 */
class ActionLambda(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
    /**
     * Builds case 5, wrapping another ActionLambda that receives each menu data node's builder
     * action. The marker argument is not stored.
     */
    constructor(e: ActionLambda, marker: TraverseMarker?) : this(5, e)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            5 -> {
                val node = p1 as TraversableNode
                // Only MenuDataNode instances may carry this traversal key, so any other node type
                // fails fast with IllegalStateException rather than a later cast error.
                if (node !is MenuDataNode) {
                    val message =
                        "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."
                    throw IllegalStateException(message.toString())
                }
                // The node's builder action goes to the wrapped lambda, and every matching node
                // returns true.
                val textContextMenuData = node.builderAction
                (captured as ActionLambda).invoke(textContextMenuData)
                return true
            }

            // Publishes cursor handle info in semantics, with the position read from the provider
            // each time this runs rather than fixed at construction.
            0 -> {
                with(p1 as SemanticsReceiver) {
                    setProperty(
                        SelectionKeys.handleInfoKey, HandleInfo(
                            StatusRowUpdate.Cursor,
                            (captured as OffsetProvider).provide(),
                            HandleAnchor.Middle,
                            true
                        )
                    )
                }
            }

            // Clamps a scroll delta so that the offset stays within 0..maximum, applies it and
            // returns the part actually used. Example: offset 40, maximum 100, delta 70 gives 110
            // > 100, so 60 is applied and returned. Delta -50 gives -10 < 0, so -40 is applied and
            // the offset ends at 0.
            1 -> {
                val e = captured as ScrollerPosition
                val f3 = p1 as Float
                val f4 = e.offset.floatValue() + f3
                val f5 = e.maximum
                val newOffset = when {
                    f4 > f5.floatValue() -> f5.floatValue() - e.offset.floatValue()
                    f4 < 0f -> -e.offset.floatValue()
                    else -> f3
                }
                e.offset.setFloatValue(e.offset.floatValue() + newOffset)
                return newOffset
            }

            2 -> {
                val e = p1 as DrawScope
                val canvas = e.drawContext().canvas()
                // The packed size holds the width in the high and the height in the low 32 bits.
                val width = Float.fromBits((e.size() shr 32).toInt()).toInt()

                // The low 32 bits hold the height. Both values are truncated toward zero, so a
                // width of 100.7 becomes 100.
                val height = Float.fromBits((e.size() and 0xFFFFFFFFL).toInt()).toInt()

                (captured as Drawable).apply {
                    // Bounds must be set before draw, because a Drawable paints into its current
                    // bounds. Here that is the whole draw area from the origin.
                    setBounds(0, 0, width, height)
                    draw(CanvasAccess.nativeCanvas(canvas))
                }
            }

            // Runs the node's menu builder with the menu scope and the Android context read from
            // the node's locals at the time of the call.
            3 -> {
                val e = p1 as MenuScope
                with(captured as MenuBuilderNode) {
                    builder.invoke(
                        e,
                        NodeLocals.currentValueOf(this, AndroidLocals.context)
                    )
                }
            }

            // Here the roles swap: the argument is the function, and the captured MenuScope is its
            // input.
            4 -> {
                val e = p1 as (Any?) -> Any?
                e.invoke(captured as MenuScope)
            }

            6 -> {
                // Returns a new DisposeAction in case 3 that holds the input session. It does not
                // run that action.
                return DisposeAction(3, captured as InputSession)
            }

            7 -> {
                with(p1 as InputAction) {
                    (captured as ActionRunner).runAction(this)
                }
            }

            // Moves the text selection to the pointer position only when the field has focus,
            // non-empty text and laid-out coordinates. The event is consumed only in that case, so
            // other pointer changes still reach other handlers.
            8 -> {
                val e = p1 as PointerChange
                val position = e.position

                (captured as SelectionManager).also {
                    val state = it.state as TextFieldState
                    val handled = if (state.hasFocus() &&
                        state.value().annotatedString.text.length != 0 &&
                        state.layoutState?.coordinates() != null
                    ) {
                        it.updateSelection(
                            state.value(),
                            position,
                            false,
                            SelectionAdjustment.NONE
                        )
                        true
                    } else {
                        false
                    }
                    if (handled) {
                        e.consume()
                    }
                }
            }
            // Places every measured child at 0,0 in list order, so all of them share the same
            // origin.
            9 -> {
                val e = p1 as PlacementScope
                val children = captured as ArrayList<*>
                val childCount = children.size
                for (index in 0 until childCount) {
                    PlacementScope.place(e, children[index] as Placeable, 0, 0)
                }
            }
            10 -> {
                val e = p1 as DrawScope
                val color = ((captured as TypedState).value as PackedColor).packedValue
                // Nothing is drawn when the stored colour is the unspecified marker.
                if (!PackedColor.sameColor(color, PackedColor.UNSPECIFIED)) {
                    DrawScope.drawRectDefault(0.0f, 126, color, 0L, e)
                }
            }
            // Computes the drawer's horizontal offset in pixels. While the anchored offset is NaN,
            // it falls back to the settled value: 0 when open, minus the drawer width when closed.
            11 -> {

                with(p1 as Density) {
                    val draggable = (captured as DrawerState).anchoredState
                    val slideValue = draggable.offset.floatValue()

                    val slideyPx = if (!slideValue.isNaN()) {
                        slideValue.roundToInt()
                    } else {
                        val value = draggable.currentValue.value as DrawerValue
                        val isDrawerOpen = value == DrawerValue.Open
                        if (isDrawerOpen) 0 else -roundToPx(DrawerSizes.width)
                    }

                    // The x value goes in the high 32 bits and y is always 0. For example, an
                    // offset of -12.6 rounds to -13, and -13 shifted left by 32 keeps its sign in
                    // the high half.
                    return PackedOffset((slideyPx.toLong() shl 32) or (0L and 0xffffffffL))
                }
            }
            12 -> {

                with(p1 as LayerScope) {
                    setAlpha(((captured as TransitionValue).animatedValue.value as Number).toFloat())
                }
            }
            // Forwards every read value to the captured recorder unchanged.
            13 -> {
                (captured as ReadRecorder).recordRead(p1)
            }

            // Runs when the effect job finishes and stops the loop under its lock, so the state
            // change and job handling are not interleaved with other holders of that lock.
            14 -> {
                val key = captured as ComposeLoop
                val effectCancelled = p1 as Throwable?
                val callerStoppingMessage =
                    CancellationException("Recomposer effect job completed", effectCancelled)

                synchronized(key.lock) {
                    val runningJob = key.runnerJob
                    // With a live runner job, the loop goes to ShuttingDown, its job is cancelled
                    // with a cause that wraps the effect's failure, and a completion action
                    // finishes the shutdown later. Without a job, it is marked ShutDown at once
                    // and keeps the cause.
                    if (runningJob != null) {
                        key.state.value = LoopState.ShuttingDown
                        runningJob.cancel(callerStoppingMessage)
                        key.workContinuation = null
                        runningJob.invokeOnCompletion(
                            CompletionAction(10, key, effectCancelled) as (Throwable?) -> Unit
                        )
                    } else {
                        key.closeCause = callerStoppingMessage
                        key.state.value = LoopState.ShutDown
                    }
                }
            }

            // ReadTracker values are marked before being added to the set. Adding a value already
            // present has no effect on the set.
            15 -> {
                if (p1 is ReadTracker) {
                    p1.markRead(4)
                }
                (captured as ObjectSet).add(p1)
            }

            // Resolves the font with the request's first field set to null and its weight, style,
            // synthesis and cache key kept. It returns the resolved value.
            16 -> {
                (p1 as TypefaceRequest).let {
                    with(captured as FontResolver) {
                        return resolve(TypefaceRequest(null, it.weight, it.style, it.synthesis, it.cacheKey)).value
                    }
                }
            }
            17 -> return (captured as ValueProvider).invoke()

            18 -> {
                with(captured as IndexedLookup) {
                    return lookup(p1 as Int)
                }
            }

            // Builds a two-element descriptor: a string "type" and a contextual "value" named
            // after the base class. Example: a base class Shape gives the name
            // kotlinx.serialization.Polymorphic<Shape>.
            19 -> {
                val builder = p1 as DescriptorBuilder
                DescriptorBuilder.addElement(builder, "type", BuiltinDescriptors.string)
                DescriptorBuilder.addElement(
                    builder, "value", DescriptorFactory.build(
                        "kotlinx.serialization.Polymorphic<" + (captured as PolymorphicTypeSerializer).baseClass.simpleName + ">",
                        SerialKinds.contextual,
                        arrayOf<SerialDescriptor>()
                    )
                )
            }

            // With no registry, every value counts as savable.
            20 -> return (captured as SaveableHolder).registry?.canBeSaved(p1) ?: true

            // Stores the profile id under a fixed key. runCatching swallows any storage failure,
            // and its result is dropped, so the caller always gets Unit.
            21 -> with(captured as ProfileRepository) {
                val id = p1 as String
                runCatching {
                    storage.putString(
                        id,
                        "com.example.client",
                        "config.last_profile_id"
                    )
                }
            }
            // Both `!!` throw if a read arrives while no scope is being observed.
            22 -> {
                with(captured as StateObserver) {
                    synchronized(lock) {
                        // Records the read value for the scope that is currently observed.
                        val scopeMap = currentMap!!
                        val scope = scopeMap.currentScope!!
                        val token = scopeMap.currentToken
                        var reads = scopeMap.currentScopeReads
                        // The first read in a scope creates its read map and registers it under
                        // that scope in scopeToValues. Later reads reuse the cached map.
                        if (reads == null) {
                            reads = ObjectIntMap()
                            scopeMap.currentScopeReads = reads
                            scopeMap.scopeToValues.put(scope, reads)
                        }
                        scopeMap.recordRead(p1, token, scope, reads)
                    }
                }
            }

            23 -> with(p1 as DescriptorBuilder) {

            }

            // Describes one element as "name: serialName". Example: element 0 named first with an
            // int descriptor gives "first: kotlin.Int".
            24 -> {
                val index = p1 as Int
                with(captured as SerialDescriptor) {
                    return "${getElementName(index)}: ${getElementDescriptor(index).serialName}"
                }
            }

            25 -> {
                val builder = p1 as DescriptorBuilder
                with(captured as TripleSerializer) {
                    // Elements are added in first, second, third order, which fixes their indexes
                    // in the descriptor.
                    DescriptorBuilder.addElement(builder, "first", first.descriptor)
                    DescriptorBuilder.addElement(builder, "second", second.descriptor)
                    DescriptorBuilder.addElement(builder, "third", third.descriptor)
                }
            }

            // The HTTP cases only forward to helper functions and return whatever those return.
            27 -> return HttpClientConfig.b(captured as HttpClientPlugin<*, *>, p1 as HttpClient)

            26 -> return outlined.Ktor.HttpClient.f(captured as HttpClient, p1 as Throwable?)

            28 -> return HttpClientKt.a(captured as HttpClientEngine, p1 as Throwable?)

            else -> return OkHttpEngine.v(captured as HttpTransport, p1 as Throwable?)
        }
        // Reached by every case above that has no return of its own.
        return Unit
    }
}
