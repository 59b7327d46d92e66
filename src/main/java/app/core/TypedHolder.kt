/*
 * TypedHolder stores one value whose concrete type is fixed by the kind code the constructor
 * picks, and each interface method casts that value to the type it needs. Calling a method on a
 * holder of the wrong kind therefore fails with a ClassCastException. Methods fall into groups by
 * the value they expect: fling math on FlingSpline (kind 25), thread-map snapshots on ThreadStore
 * (kind 7), JSON output on Utf8Buffer, profile file rotation on ProfileStorage, depth-ordered
 * nodes on DepthSortedSet (kind 4), and layout overrides on LongSparseMap. Several of these types
 * are only set through the primary constructor.
 */
package app.core

import support.DeferredQueue
import support.DeferredRunnable
import support.Filter
import support.FilterState
import support.ProfileStorage
import tracking.FlingTracker
import node.DepthSortedSet
import node.LayoutNode
import node.NodeDepthComparator
import platform.DensityScope
import profile.Reader
import threads.ThreadStore
import context.Interpolator
import geometry.PackedVelocity
import deferred.DeferredState
import deferred.ImmediateState
import buffer.Utf8
import buffer.Utf8Buffer
import state.ComposerUtils
import state.StateBox
import state.TypedState
import input.LayoutResult
import values.ManagedValues
import values.ManagedValuesOwner
import diagnostics.Diagnostics
import checks.Assertions
import encoding.Encodings
import errors.MissingParentException
import errors.RenameException
import errors.RotationException
import collection.LongList
import collection.LongSparseMap
import collection.SparseSentinel
import json.CharSource
import json.CharStreamReader
import json.JsonEscapes
import json.JsonSink
import util.Preconditions
import fling.Easing
import fling.FlingConfig
import fling.FlingConstants
import fling.FlingSpline
import app.animation.CurveNode
import app.animation.CurveNodeSource
import app.animation.CurvePoints
import app.animation.Spline
import app.animation.SplineSegment
import ui.unit.Density
import ui.unit.Velocity
import android.graphics.Region
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import androidx.profileinstaller.ProfileInstallReceiver
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReadWriteLock

// Holds a single value whose type depends on [kind].
class TypedHolder(val kind: Int, var value: Any?) :
    Filter,
    ManagedValuesOwner,
    Reader,
    Interpolator,
    JsonSink,
    CurveNodeSource,
    CharSource,
    Spline {

    /**
     * Leaves value null and ignores flag, so a holder built this way has no usable value until one
     * is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null as Any?)

    /**
     * Kind 25 backs getSplinePosition, getSplineVelocity, getFlingDelta and getDurationNanos,
     * which all cast value to FlingSpline.
     */
    constructor(density: Density) : this(25, FlingSpline(FlingConfig.FRICTION, density))

    // Copies the given values into a new list, or creates an empty one.
    constructor(values: LongArray?) : this(18, null as Any?) {
        val list: LongList
        if (values != null) {
            // Copying first means later writes to the caller's array do not reach the list.
            val copy = values.copyOf()
            list = LongList(copy.size)
            val size = list.size
            if (size < 0) {
                Preconditions.throwIndexOutOfBounds("")
            }
            // An empty array skips growth and leaves the list as constructed.
            if (copy.size != 0) {
                val required = copy.size + size
                val content = list.content
                // Growth takes the larger of the exact need and one and a half times the current
                // capacity, e.g. capacity 10 needing 11 grows to 15, capacity 4 needing 6 grows to
                // 6.
                if (content.size < required) {
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val target = list.content
                val currentSize = list.size
                // size and currentSize are both read from the unchanged list, so this tail shift
                // does not run here and the copy lands at the end.
                if (size != currentSize) {
                    target.copyInto(target, copy.size + size, size, currentSize)
                }
                copy.copyInto(target, size, 0, copy.size)
                list.size += copy.size
            }
        } else {
            // A null array yields an empty list created with 16.
            list = LongList(16)
        }
        value = list
    }

    constructor(kind: Int) : this(kind, null as Any?) {
        // Any kind not listed, including 0, falls to an empty LongSparseMap.
        when (kind) {
            3 -> value = FlingTracker()
            4 -> value = DepthSortedSet(NodeDepthComparator.INSTANCE)
            5 -> {
                val store = ManagedValues()
                value = store
                // A disposed store is stored but never entered; a second entry is reported through
                // Diagnostics.fail before enter runs again.
                if (!store.disposed) {
                    if (store.entered) {
                        Diagnostics.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    // The flag is set after enter, so it marks the store as entered only once
                    // enter has returned.
                    store.entered = true
                }
            }
            7 -> {
                ThreadLocal<Any?>()
                value = ThreadStore()
            }
            10 -> value = ComposerUtils.mutableStateOf(false)
            11 -> value = Region()
            21 -> value = ConcurrentHashMap<Any, Any>(16)
            // With access order true, each get moves the entry to the end of iteration, giving
            // least-recently-used ordering.
            23 -> value = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            else -> value = LongSparseMap()
        }
    }

    /**
     * Kind 22 backs readChars, which forwards to this reader.
     */
    constructor(stream: InputStream) : this(22, CharStreamReader(stream, Encodings.DEFAULT))

    /**
     * Kind 28 builds one segment per point, all sharing t1 and t2; get(index) returns them by
     * position.
     */
    constructor(points: CurvePoints, t1: Float, t2: Float) : this(28, null) {
        val n = points.size()
        val arr = arrayOfNulls<SplineSegment>(n)
        var i = 0
        while (i < n) {
            arr[i] = SplineSegment(t1, t2, points.pointAt(i))
            i++
        }
        value = arr
    }

    /**
     * Kind 29 holds a single segment, which get returns for every index.
     */
    constructor(t1: Float, t2: Float) : this(
        29,
        SplineSegment(t1, t2, 0.01f)
    )

    override fun getResult(): Any = this

    override fun getInitialValue(): Float = 0.0f

    /**
     * For kind 28 an index outside 0 until points.size() throws ArrayIndexOutOfBoundsException.
     */
    override fun get(index: Int): CurveNode = when (kind) {
        28 -> (value as Array<SplineSegment>)[index]
        else -> value as SplineSegment
    }

    override fun getSplinePosition(x: Float, initialY: Float, time: Long): Float {
        // time arrives in nanoseconds and is cut to whole milliseconds by integer division.
        val elapsedTimeMillis = time / 1000000L
        val scaledVelocity = (value as FlingSpline).forVelocity(initialY)
        val duration = scaledVelocity.duration
        // Progress is elapsed over duration, e.g. 150 ms of 300 gives 0.5; a zero duration counts
        // as finished with 1.0.
        val progress = if (duration > 0L) elapsedTimeMillis.toFloat() / duration.toFloat() else 1.0f
        // The eased position scales the velocity, signed by scale, and is offset by the start
        // value x.
        return Math.signum(scaledVelocity.scale) * scaledVelocity.velocity * Easing.interpolate(progress).position + x
    }

    override fun getSplineVelocity(time: Long, initialY: Float): Float {
        val elapsedTimeMillis = time / 1000000L
        val scaledVelocity = (value as FlingSpline).forVelocity(initialY)
        val duration = scaledVelocity.duration
        val easing = Easing.interpolate(if (duration > 0L) elapsedTimeMillis.toFloat() / duration.toFloat() else 1.0f)
        // slope is per unit of progress; dividing by the duration in milliseconds and multiplying
        // by 1000 turns it into a rate per second.
        return Math.signum(scaledVelocity.scale) * easing.slope * scaledVelocity.velocity / duration * 1000.0f
    }

    override fun getFlingDelta(time: Float, velocity: Float): Float {
        val flingSpline = value as FlingSpline
        val splineValue = flingSpline.splineValue(velocity)
        val decelerationRate = FlingConstants.DECELERATION_RATE
        val coefficient = flingSpline.tension * flingSpline.scale
        // With rate r and spline value s the distance is exp(r / (r - 1) * s) times tension times
        // scale; the velocity sign sets direction and time is the start offset it is added to.
        val flingDistance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * splineValue) * coefficient).toFloat()
        return Math.signum(velocity) * flingDistance + time
    }

    override fun getDurationNanos(initialVelocity: Float): Long {
        val flingSpline = value as FlingSpline
        val splineValue = flingSpline.splineValue(initialVelocity)
        val durationMillis = Math.exp(splineValue / (FlingConstants.DECELERATION_RATE - 1.0))
        // The millisecond value is truncated to a Long before the nanosecond multiply, e.g. 0.2504
        // seconds becomes 250 ms and then 250,000,000 ns.
        return (1000.0 * durationMillis).toLong() * 1000000L
    }

    override fun clear() {
        val threadStore = value as ThreadStore
        // Nothing happens when the current thread has no map; otherwise the map is emptied before
        // removal, so other holders of that map also see it empty.
        val map = threadStore.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            threadStore.remove()
        }
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun snapshot(): MutableMap<Any?, Any?>? {
        val threadStore = value as ThreadStore
        // The returned HashMap is a shallow copy, so edits to it leave the thread's map alone;
        // null when the thread has none.
        val currentMap = threadStore.get() as MutableMap<Any?, Any?>?
        return currentMap?.let { HashMap(it) }
    }

    override fun restoreValues(map: MutableMap<Any?, Any?>) {
        // Copying before storing keeps the caller's later edits out of the thread's map.
        val snapshotCopy: MutableMap<Any?, Any?> = HashMap(map)
        val threadStore = value as ThreadStore
        threadStore.set(snapshotCopy)
    }

    override fun writeEscapedString(value: String) {
        val builder = this.value as Utf8Buffer
        // 34 is the double quote that opens and closes the JSON string.
        Utf8.writeCodePoint(builder, 34)
        val length = value.length
        var pending = 0
        var i = 0
        while (i < length) {
            val charValue = value[i].code
            val replacements = JsonEscapes.REPLACEMENTS
            // Unescaped characters are flushed in runs up to each one with a replacement, e.g. for
            // a"b the a is written at i 1, then its replacement, and pending moves to 2 so b goes
            // out in the final flush.
            if (charValue < replacements.size && replacements[charValue] != null) {
                Utf8.writeRange(builder, value, pending, i)
                val replacement = replacements[charValue]!!
                Utf8.writeRange(builder, replacement, 0, replacement.length)
                pending = i + 1
            }
            i++
        }
        Utf8.writeRange(builder, value, pending, value.length)
        Utf8.writeCodePoint(builder, 34)
    }

    override fun writeRaw(value: String) {
        Utf8.writeRange(this.value as Utf8Buffer, value, 0, value.length)
    }

    override fun writeLong(value: Long) {
        // Writes the decimal text of the number.
        writeRaw(value.toString())
    }

    override fun writeChar(value: Char) {
        Utf8.writeCodePoint(this.value as Utf8Buffer, value.code)
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: FilterState): Boolean {
        val sourceSlice = source.subSequence(start, end)
        val predicateValue = value as String
        // A match clears all flag bits above the low two and sets 4, e.g. flags 11 become 3 or 4,
        // which is 7; a non-match returns true and leaves dest untouched.
        if (TextUtils.equals(sourceSlice, predicateValue)) {
            // Keep the two low flag bits and mark the match.
            dest.flags = (dest.flags and 3) or 4
            return false
        }
        return true
    }

    override fun readChars(buffer: CharArray, offset: Int, length: Int): Int {
        return (value as CharStreamReader).read(buffer, offset, length)
    }

    override fun onInstallResult(code: Int, throwable: Exception?) {
        // Code 9 and any unlisted code log an empty message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors with the throwable; all others go to debug
        // without it.
        val isError = code == 6 || code == 7 || code == 8
        if (isError) {
            Log.e("ProfileInstaller", message, throwable)
        } else {
            Log.d("ProfileInstaller", message)
        }
        val owner = value as ProfileInstallReceiver
        owner.resultCode = code
    }

    fun addNode(node: LayoutNode) {
        // Inserting requires an attached node; the assertion runs before the set is touched.
        if (!node.isAttached()) {
            Assertions.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as DepthSortedSet).add(node)
    }

    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = value as FlingTracker
        // Written as not-greater-than so that NaN components also fail the check.
        if (!(Velocity.x(maximumVelocity) > 0.0f) || !(Velocity.y(maximumVelocity) > 0.0f)) {
            Assertions.fail("maximumVelocity should be a positive value. You specified=" + Velocity.format(maximumVelocity))
        }
        return PackedVelocity.of(
            tracker.xAxis.calculateVelocity(Velocity.x(maximumVelocity)),
            tracker.yAxis.calculateVelocity(Velocity.y(maximumVelocity))
        )
    }

    fun reset() {
        value as StateBox
    }

    fun registerDeferred(): TypedState<*> {
        val queue = DeferredQueue.instance()
        // When the queue already reports state 1, no deferred entry is created and an already-true
        // state is returned.
        if (queue.currentState() == 1) {
            return ImmediateState(true)
        }
        val visibleState = ComposerUtils.mutableStateOf(false)
        val deferredState = DeferredState(visibleState, this)
        (queue.lock as ReadWriteLock).writeLock().lock()
        try {
            // The state is read again under the write lock, so a change after the first check
            // decides between posting now and queuing as pending.
            if (queue.state == 1 || queue.state == 2) {
                queue.handler.post(DeferredRunnable(listOf(deferredState), queue.state, null))
            } else {
                queue.pending.add(deferredState)
            }
        } finally {
            (queue.lock as ReadWriteLock).writeLock().unlock()
        }
        return visibleState
    }

    override fun toString(): String = when (kind) {
        // Only kind 4 delegates to the set's text; all others use the default object text.
        4 -> (value as DepthSortedSet).toString()
        else -> super.toString()
    }

    fun getPreviousFile(): File {
        val storage = value as ProfileStorage
        // The previous copy sits in the work directory under a fixed name, which writeAtomically
        // rotates into and restores from.
        return File(storage.workDir(), "previous.json")
    }

    fun notifyViewVisibilityChanged(view: View, virtualId: Int, visible: Boolean) {
        (value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, visible)
    }

    fun rebuildLayoutItems(source: LayoutResult, positionScope: DensityScope): LayoutResult {
        val itemStates = source.entries as ArrayList<*>
        val resultStates = LongSparseMap(itemStates.size)
        val overrides = value as LongSparseMap
        for (itemState in itemStates) {
            itemState as ProcessingText
            val key = itemState.key

            // The map marks removed slots with a DELETED sentinel, which is treated the same as a
            // missing key.
            val index = Preconditions.findKeyIndex(overrides.keys, overrides.metadata, key)
            var stored: Any? = null
            if (index >= 0) {
                stored = overrides.values[index]
                if (stored === SparseSentinel.DELETED) {
                    stored = null
                }
            }
            val override = stored as LayoutOverride?
            val justifyLeading: Long
            val width: Long
            val hasOverride: Boolean
            // Without an override the item keeps its own timestamp and position; with one the
            // width comes from the override's dp value converted by positionScope.
            if (override == null) {
                justifyLeading = itemState.timestamp
                width = itemState.position
                hasOverride = false
            } else {
                width = positionScope.toPixels(override.rawDp)
                justifyLeading = override.rawValue
                hasOverride = override.isSet
            }

            resultStates.put(
                key,
                LayoutItemState(
                    key,
                    itemState.timestamp,
                    itemState.position,
                    itemState.pressed,
                    itemState.pressure,
                    justifyLeading,
                    width,
                    hasOverride,
                    itemState.type,
                    itemState.history,
                    itemState.scrollDelta,
                    itemState.originalPosition
                )
            )

            val itemKey = itemState.key
            // Overrides are updated after the item is built, so each call reads overrides saved by
            // the previous call: pressed items store a new one, released items drop theirs.
            if (itemState.pressed) {
                overrides.put(itemKey, LayoutOverride(itemState.timestamp, itemState.screenPosition, itemState.pressed))
            } else {
                overrides.remove(itemKey)
            }
        }

        return LayoutResult(1, resultStates, source)
    }

    fun removeNode(node: LayoutNode): Boolean {
        // Removal has the same attached-node precondition as addNode and returns whether the set
        // changed.
        if (!node.isAttached()) {
            Assertions.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (value as DepthSortedSet).remove(node)
    }

    // Writes to a temp file, moves the current file to the previous one, then moves the temp file in place.
    @Throws(MissingParentException::class, RotationException::class, RenameException::class)
    fun writeAtomically(bytes: ByteArray) {
        val storage = value as ProfileStorage

        val rootDir = storage.rootDir()
        if (!rootDir.exists()) rootDir.mkdirs()

        val profileDir = storage.workDir()
        if (!profileDir.exists()) profileDir.mkdirs()

        val logsDir = File(storage.rootDir(), "logs")
        if (!logsDir.exists()) logsDir.mkdirs()
        if (!logsDir.exists()) logsDir.mkdirs()

        // The current file's parent directory must already exist; it is not created here, and its
        // absence throws MissingParentException.
        val cacheDir = storage.currentFile().parentFile
            ?: throw MissingParentException("(none)")
        if (!cacheDir.exists()) {
            throw MissingParentException(cacheDir.absolutePath)
        }

        // A random UUID suffix keeps concurrent writes in the same directory from sharing a temp
        // file.
        val tmpFile = File(cacheDir, ".current.json." + UUID.randomUUID())
        try {
            FileOutputStream(tmpFile).use { it.write(bytes) }
        } catch (t: Throwable) {
            tmpFile.delete()
            throw RenameException(t.message ?: "io")
        }

        if (storage.currentFile().exists()) {
            val previousFile = getPreviousFile()
            // The old previous copy is deleted so the rename below can take its place.
            previousFile.delete()
            if (!storage.currentFile().renameTo(getPreviousFile())) {
                // If rotation fails the temp file is discarded and the current file is left where
                // it was.
                tmpFile.delete()
                throw RotationException("rotate to previous failed")
            }
        }
        if (!tmpFile.renameTo(storage.currentFile())) {
            // When the final rename fails, the previous copy is moved back to current if it
            // exists, then the failure is thrown.
            if (getPreviousFile().exists()) {
                storage.currentFile().delete()
                getPreviousFile().renameTo(storage.currentFile())
            }
            throw RotationException("rename temp to current failed")
        }
    }
}
