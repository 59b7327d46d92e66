/*
 * Packs many small, unrelated actions into one no-argument function object. kind picks the branch,
 * and receiver and argument are cast to whatever that branch expects, so a wrong pairing fails
 * with ClassCastException only when invoked. The branches cover client settings, HTTP/2 settings
 * and stream callbacks, coroutine launches, selection handle placement, slot-table searches and
 * serializer descriptors. Kind 27 schedules a kind 28 task on the connection's listener queue, and
 * kind 28, like any other unlisted kind, runs the final else branch. Most branches return Unit,
 * while some return a point, an offset, a fraction, a match or a map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.lifecycle.viewModelScope
import collection.HashedSet
import compat.ActivityOptionsHelper
import counting.Counter
import dimension.IntPoint
import ui.unit.IntSizeValue
import drawing.DrawNode
import drawing.OutlineNode
import event.Event
import event.EventSource
import geometry.Rounding
import http2.Connection
import http2.ErrorKind
import http2.ReaderTask
import http2.SettingsTable
import http2.Stream
import input.RequestItem
import inspection.SlotPaths
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import java.io.Closeable
import java.io.IOException
import json.AlternativeNames
import json.JsonFormat
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import language.AppLanguage
import layout.Coordinates
import layout.LayoutLocals
import naming.NamingRules
import node.DrawingContext
import node.NodeLocals
import offset.PackedOffset
import platform.Platforms
import position.Anchor
import progress.ProgressState
import regex.PatternMatch
import regex.PatternRegex
import runtime.Action
import runtime.FloatState
import runtime.Recorder
import runtime.SlotLayout
import runtime.TLSConfigBuilder
import runtime.ValueWrapper
import selection.ForwardingBlock
import selection.SearchState
import serialization.SerializationFailure
import serializers.ElementDescriptor
import serializers.EnumElementDescriptor
import serializers.EnumValuesSerializer
import settings.ColorMode
import settings.LayoutMode
import app.settings.SettingKey
import startup.ModelStartBlock
import tasks.TaskScheduling
import textlayout.SelectionRange
import tooling.CompositionSource
import tooling.SlotLocation
import tooling.SlotPath
import tracking.UsageTracker
import transfer.TransferHandle
import util.IoUtils
import viewmodel.AppViewModel
import viewmodel.SubmitCodeBlock

class SwitchedTask(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : () -> Any? {

    /**
     * Builds a kind 6 task, which launches the given lambda in scope. The block must really be a
     * SuspendLambda or the cast here fails.
     */
    constructor(block: (Any?) -> Any?, scope: CoroutineScope) : this(6, scope, block as SuspendLambda)

    override fun invoke(): Any? =
        when (kind) {
            // Keeps builder.value unless the new item differs. When the protocolVersions check
            // between the new and current item passes, the value is swapped only if serverName
            // differs by equals. When the check fails, the new item always replaces the current
            // one.
            0 -> {
                val requestItem = receiver as RequestItem
                val builder = argument as TLSConfigBuilder
                val current = (builder.value as RequestItem).protocolVersions
                if (SelectionRange.loadSpeedDotColor(requestItem.protocolVersions, current)) {
                    val currentServerName = (builder.value as RequestItem).serverName
                    if (requestItem.serverName != currentServerName) {
                        builder.value = requestItem
                    }
                } else {
                    builder.value = requestItem
                }
                Unit
            }
            1 -> {
                // Closes the resource held in the receiver reference first, then the
                // TransferHandle from the argument reference, skipping the handle when its
                // reference is empty.
                IoUtils.closeQuietly((receiver as Ref.ObjectRef<*>).element as Closeable?)
                val handle = (argument as Ref.ObjectRef<*>).element as TransferHandle?
                if (handle != null) {
                    IoUtils.closeQuietly(handle)
                }
                Unit
            }
            2 -> {
                // The supplier runs on every invoke, and its result overwrites whatever the
                // receiver reference held.
                val value = (argument as () -> Any?).invoke()
                (receiver as Ref.ObjectRef<Any?>).element = value
                Unit
            }
            3 -> {
                // The coordinates are fetched from the supplier at invoke time, located against
                // the anchor and rounded to an integer point.
                val coordinates = (argument as () -> Any?).invoke() as Coordinates
                val location = Rounding.round((receiver as Anchor).locate(coordinates))
                IntPoint(location)
            }
            4 -> {
                (receiver as EventSource).handler.invoke(argument as Event)
                Unit
            }
            5 -> {
                val classification = argument as TextClassification
                val text = classification.text
                // The request code is the text's hash code, or 0 when there is no text.
                // Classifications with equal text therefore share one request code, and
                // FLAG_UPDATE_CURRENT refreshes that PendingIntent's extras.
                val requestCode = if (text != null) text.hashCode() else 0
                val intent = classification.intent
                val activity = PendingIntent.getActivity(receiver as Context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                // On Android 14 and later the intent is sent with options from
                // ActivityOptionsHelper, and a cancelled PendingIntent is only logged. On older
                // versions the plain send is not wrapped, so CanceledException leaves invoke.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        activity.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e)
                    }
                } else {
                    activity.send()
                }
                Unit
            }
            6 -> {
                // UNDISPATCHED runs the wrapped block on the calling thread until it first
                // suspends.
                val start = CoroutineStart.UNDISPATCHED
                val block = argument as SuspendLambda
                val forwarding = ForwardingBlock(block as (Any?) -> Any?, null)
                (receiver as CoroutineScope).launch(
                    start = start,
                    block = forwarding as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            7 -> {
                // Only the high 32 bits of the packed size are used below. They are halved with
                // integer division to give the allowed horizontal distance, so 41 gives 20.
                val size = ((argument as TLSConfigBuilder).value as IntSizeValue).packed
                val state = receiver as SearchState
                val key = state.key()
                // Every early exit or failed check yields the same packed constant. A real
                // position is returned only when a key, a non-empty query, a focus, a layout
                // snapshot and field text are all present and the distance check passes.
                val position: Long = run {
                    if (key != null) {
                        val query = state.query()
                        if (query != null && query.requests.length != 0) {
                            val focus = state.currentFocus.value as CurrentFocus?
                            // Start of the selection sits in the high 32 bits, end in the low 32 bits.
                            val handleOffset = when (focus) {
                                null -> return@run 9205357640488583168L
                                CurrentFocus.Query, CurrentFocus.Position ->
                                    state.value().protocolVersions shr 32
                                CurrentFocus.Search ->
                                    state.value().protocolVersions and 0xffffffffL
                            }
                            val index = handleOffset.toInt()
                            val snapshot = state.fieldState?.layoutResult()
                            if (snapshot != null) {
                                val fieldState = state.fieldState
                                if (fieldState != null) {
                                    val text = fieldState.delegate.text
                                    if (text != null) {
                                        // The raw offset is mapped to display space and clamped to
                                        // [0, text length], so it never falls outside the
                                        // displayed text before lineOf is called.
                                        val transformed = state.mapping.toDisplay(index).coerceIn(0, text.requests.length)
                                        // x is taken from the high 32 bits of the translated key
                                        // position and read back as float bits.
                                        val x = Float.fromBits((snapshot.translate(key.packed) shr 32).toInt())
                                        val result = snapshot.result
                                        val paragraphs = result.paragraphs
                                        val line = paragraphs.lineOf(transformed)
                                        val left = result.lineLeft(line)
                                        val right = result.lineRight(line)
                                        // Using min and max makes the clamp work whichever of
                                        // lineLeft and lineRight is larger.
                                        val clampedX = x.coerceIn(min(left, right), max(left, right))
                                        // A zero size disables the distance check. For example,
                                        // width 40 allows a distance of 20. On a line spanning
                                        // 10..100, x = 115 clamps to 100, which is 15 away, so the
                                        // handle goes to (100, line centre). x = 130 is 30 away
                                        // and falls through to the default.
                                        if (IntSizeValue.isEqual(size, 0L) ||
                                            !(abs(x - clampedX) > (size shr 32).toInt() / 2)
                                        ) {
                                            val top = paragraphs.lineTop(line)
                                            val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                                            // Packs the float bits of clampedX into the high half
                                            // and those of centerY into the low half, the same
                                            // layout that was read from the translated key above.
                                            return@run (clampedX.toRawBits().toLong() shl 32) or
                                                (centerY.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Both coordinates NaN: no position.
                    9205357640488583168L
                }
                PackedOffset(position)
            }
            8 -> {
                // Gives the fraction of the way from start down to 0. Start 100 and position 25
                // give (25 - 100) / (0 - 100) = 0.75. After clamping, a position at or above start
                // gives 0 and one below 0 gives 1.
                val start = (argument as FloatState).floatValue()
                (((receiver as ProgressState).position.floatValue() - start) / (0.0f - start)).coerceIn(0.0f, 1.0f)
            }
            9 -> {
                // The action runs only when the counter reads exactly 0, and any other count
                // leaves it untouched.
                if (((receiver as UsageTracker).counter as Counter).get() == 0) {
                    (argument as Action).invoke()
                }
                Unit
            }
            10 -> {
                val set = receiver as HashedSet
                val elements = set.elements
                val metadata = set.metadata
                // Words 0 through lastIndex are scanned. With fewer than two metadata words the
                // loop is skipped and nothing is recorded.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Each metadata byte below 0x80 marks an occupied element slot.
                        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 for the last one.
                            // With i = lastIndex, (0).inv() is -1 and ushr 31 gives 1. Any earlier
                            // i gives a non-negative inv and therefore 0.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    // Byte j of word i maps to elements[8 * i + j].
                                    val element = elements[(i shl 3) + j]
                                    (argument as Recorder).record(element)
                                }
                                slot = slot shr 8
                            }
                            // Only the last word can have a partial count, so the scan stops
                            // there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            11 -> {
                val pattern = receiver as PatternRegex
                val input = argument as String
                // The search starts from index 0 only. A successful find returns a PatternMatch
                // over the same matcher and input, and otherwise the result is null.
                val matcher = pattern.nativePattern.matcher(input)
                if (matcher.find(0)) PatternMatch(matcher, input) else null
            }
            12 -> {
                val composition = (receiver as CompositionSource).composition
                val table = composition.slotTable
                val reader = table.openReader()
                var location: SlotLocation? = null
                // Finds the first group whose node or slot holds the argument.
                try {
                    var group = 0
                    search@ while (group < table.groupsSize) {
                        val target = argument
                        // Within each group the node is checked before the slots. Matches are by
                        // identity, either against the value itself or against a ValueWrapper's
                        // value.
                        if (reader.hasNode(group)) {
                            val node = reader.node(group)
                            if (node === target || (node as? ValueWrapper)?.value === target) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val slotStart = SlotLayout.slotStart(groups, group)
                        val next = group + 1
                        // A group's slots end where the next group's slots start, read from field
                        // 4 of that group's five-int record. For the last group they end at
                        // slotsSize.
                        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - slotStart
                        for (slot in 0 until slotCount) {
                            val value = reader.slot(group, slot)
                            if (value === target || (value as? ValueWrapper)?.value === target) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // The reader is closed in finally, so an exception during the scan still
                    // releases it before the second reader is opened.
                    reader.close()
                }
                val path = if (location != null) {
                    val pathReader = table.openReader()
                    val entries = try {
                        SlotPaths.pathTo(pathReader, location.group, location.slot)
                    } finally {
                        pathReader.close()
                    }
                    // The path from the located slot is followed by the composition's root path.
                    // When nothing matched, the result is an empty path.
                    entries + composition.rootPath()
                } else {
                    emptyList()
                }
                SlotPath(path)
            }
            13 -> {
                val serializer = receiver as EnumValuesSerializer
                // An overriddenDescriptor always wins. Otherwise a new descriptor named by the
                // argument is built on every call, with one element per enum value in the order of
                // values, and it is not stored back on the serializer.
                var descriptor: ElementDescriptor? = serializer.overriddenDescriptor
                if (descriptor == null) {
                    val values = serializer.values
                    val length = values.size
                    val serialName = argument as String
                    descriptor = EnumElementDescriptor(serialName, length)
                    for (value in values) {
                        descriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }
            14 -> OkHttpEngineKt.b(receiver as CoroutineContext, argument as OutgoingContent)
            15 -> Url.g(receiver as List<*>, argument as Url)
            16 -> WebSocketExtensionsConfig.b(receiver as WebSocketExtensionFactory<*, *>, argument as (Any?) -> Any?)
            17 -> {
                val map = LinkedHashMap<String, Int>()
                val format = argument as JsonFormat
                val descriptor = receiver as SerialDescriptor
                NamingRules.verify(format, descriptor)
                val count = descriptor.elementsCount
                for (i in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(i)
                    val matching = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is AlternativeNames) {
                            matching.add(annotation)
                        }
                    }
                    // singleOrNull yields null for zero annotations or for several
                    // AlternativeNames annotations, so an element carrying two is treated as
                    // having none.
                    val alternative = matching.singleOrNull() as AlternativeNames?
                    if (alternative != null) {
                        val names = alternative.names
                        if (names != null) {
                            for (name in names) {
                                val elementKind = if (descriptor.kind == SerialKind.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // A name that is already mapped throws, whether it came from an
                                // earlier element or from earlier in this element's own list. For
                                // example, x on element 0 and again on element 2 reports element 2
                                // clashing with element 0.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + elementKind + " " +
                                        descriptor.getElementName(i) + " is already one of the names for " +
                                        elementKind + " " + descriptor.getElementName(map.getValue(name)) +
                                        " in " + descriptor
                                    throw SerializationFailure(message)
                                }
                                map[name] = i
                            }
                        }
                    }
                }
                // An empty result is replaced by emptyMap(), so callers never get the mutable
                // LinkedHashMap when no alternative names exist.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            18 -> {
                (receiver as Channel<Any?>).trySend(argument)
                Unit
            }
            19 -> {
                val node = receiver as OutlineNode
                val shape = node.shape
                val context = argument as DrawingContext
                // The outline is recomputed on every invoke from the current drawing size and
                // layout direction.
                node.outline = shape.createOutline(context.drawState.size(), context.layoutDirection, context)
                Unit
            }
            20 -> {
                val local = LayoutLocals.current
                // Reads the current LayoutLocals entry as seen from the given DrawNode and passes
                // it out through the receiver reference.
                val value = NodeLocals.read(argument as DrawNode, local)
                (receiver as Ref.ObjectRef<Any?>).element = value
                Unit
            }
            21 -> {
                val model = argument as AppViewModel
                val block = ModelStartBlock(model, null)
                (receiver as CoroutineScope).launch(block = block as suspend CoroutineScope.() -> Unit)
                Unit
            }
            22 -> {
                val code = (argument as TLSConfigBuilder).value as String
                val model = receiver as AppViewModel
                // The code is read from the builder at invoke time and submitted in the view
                // model's own scope, so the launch follows the model's lifetime rather than the
                // caller's.
                model.viewModelScope.launch(
                    block = SubmitCodeBlock(null, model, code) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            23 -> {
                val settings = (receiver as AppViewModel).container.clientSettings
                val mode = argument as LayoutMode
                // Layout mode is stored by its value, while color mode below is stored by its key,
                // each under its own setting key.
                settings.put(SettingKey.LAYOUT_MODE, mode.value)
                Unit
            }
            24 -> {
                val settings = (receiver as AppViewModel).container.clientSettings
                val mode = argument as ColorMode
                settings.put(SettingKey.COLOR_MODE, mode.key)
                Unit
            }
            25 -> {
                val settings = (receiver as AppViewModel).container.clientSettings
                val language = argument as AppLanguage
                val ordinal = language.ordinal
                // Ordinal 0 maps to english, 1 to chinese, and every other ordinal to system.
                val name = if (ordinal != 0) (if (ordinal != 1) "system" else "chinese") else "english"
                settings.put(SettingKey.LANGUAGE, name)
                Unit
            }
            26 -> {
                val connection = receiver as Connection
                val stream = argument as Stream
                try {
                    // Only IOException from the listener is handled. It is logged at level 4 and
                    // the stream is closed with PROTOCOL_ERROR, and any second IOException from
                    // that close is swallowed.
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Platforms.current.log("Http2Connection.Listener failure for " + connection.connectionName, 4, e)
                    try {
                        stream.close(ErrorKind.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            27 -> {
                val reader = receiver as ReaderTask
                val settings = argument as SettingsTable
                val merged = Ref.ObjectRef<Any?>()
                val connection = reader.connection
                var streamsToUpdate: Array<Stream>? = null
                var delta = 0L
                // The writer lock is taken before the connection lock and held through
                // sendSettings, so the table stored in peerSettings is sent before the writer is
                // released.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previous = connection.peerSettings
                        // A new table is filled from the previous settings and then the incoming
                        // ones, and connection.peerSettings is left untouched until the assignment
                        // below.
                        val combined = SettingsTable()
                        combined.merge(previous)
                        combined.merge(settings)
                        merged.element = combined
                        // delta is the change in initial window size. For example, going from
                        // 65535 to 131070 gives +65535, and going from 65535 to 32768 gives
                        // -32767.
                        delta = combined.initialWindowSize().toLong() - previous.initialWindowSize()
                        // Streams are copied into an array inside the lock only when the window
                        // changed and some streams exist, so the per-stream updates below run
                        // without holding the connection or writer lock.
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            streamsToUpdate = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = merged.element as SettingsTable
                        // The listener callback runs later on listenerQueue as a kind 28 task.
                        // merged is passed as the ObjectRef so that this task reads the combined
                        // table.
                        TaskScheduling.execute(
                            connection.listenerQueue,
                            connection.connectionName + " onSettings",
                            0L,
                            SwitchedTask(28, connection, merged),
                            6
                        )
                    }
                    try {
                        connection.writer.sendSettings(merged.element as SettingsTable)
                    } catch (e: IOException) {
                        val code = ErrorKind.PROTOCOL_ERROR
                        // A failed send fails the whole connection, with PROTOCOL_ERROR given for
                        // both codes.
                        connection.failConnection(code, code, e)
                    }
                }
                // Apply the window size change to every open stream.
                val streams = streamsToUpdate
                if (streams != null) {
                    for (stream in streams) {
                        synchronized(stream) {
                            // writeLimit is shifted by delta under each stream's own monitor. Only
                            // a positive delta calls notifyAll, which wakes threads waiting on
                            // that stream.
                            stream.writeLimit += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                // This branch is reached by kind 28 from the settings branch and by any other
                // unlisted kind. It expects a Connection and an ObjectRef holding a SettingsTable.
                val connection = receiver as Connection
                connection.listener.onSettings(connection, (argument as Ref.ObjectRef<*>).element as SettingsTable)
                Unit
            }
        }
}
