package graphics

import android.graphics.Outline
import android.graphics.RectF
import android.graphics.RenderNode
import android.os.Build
import app.core.InvalidateRunnable
import app.core.LayerChildTracker
import clipping.ClipProvider
import collection.ObjectSet
import conversion.LongSizeHelper
import drawscope.DensityDefaults
import drawscope.DrawContext
import drawscope.DrawScope
import geometry.OffsetUtils
import geometry.Rect
import geometry.SizeUtils
import roundrect.RoundRectBuilder
import shape.ColorKt
import shape.PathData
import shape.PathOutline
import shape.RectOutline
import shape.RoundRectOutline
import ui.unit.Density
import ui.unit.LayoutDirection
import java.util.Locale

/**
 * Wrapper around the [RenderNode] of a [LayerHost] that keeps its outline, its size and the
 * references to the layers recorded into it.
 */
class GraphicsLayer(val layerHost: LayerHost) {

    companion object {
        /**
         * Lowercased with Locale.ROOT so the comparison does not depend on the device's default
         * locale.
         */
        private val isRobolectric: Boolean =
            Build.FINGERPRINT.lowercase(Locale.ROOT) == "robolectric"
    }

    /**
     * [Outline] instance reused by [updateOutline] instead of allocating a new one on every
     * update.
     */
    var outline: Outline? = null

    /**
     * The corner radius of the rounded rectangle outline
     */
    var cornerRadius: Float = 0f

    /**
     * Cached result of getOutlineData. updateProperties clears it whenever the offset, size,
     * radius or path change.
     */
    var cachedOutlineData: ColorKt? = null

    /**
     * Path of a path based outline, or null when the outline is a rounded rectangle.
     */
    var path: PathData? = null
    var pendingPath: PathData? = null

    /**
     * Set when the last path outline reported that it cannot be used for clipping.
     */
    var clipUnsupported = false

    var drawParams: DrawContext? = null

    /**
     * Number of active users of this layer. The display list is only discarded while it is 0.
     */
    var refCount: Int = 0

    /**
     * Whether the display list should be discarded once [refCount] is 0.
     */
    var isDisplayListPending = false

    /**
     * Whether the content of the layer is clipped to its outline.
     */
    var clipToBounds = false

    var outlineBounds: RectF? = null
    var layerPaint: ClipProvider? = null

    var density: Density = DensityDefaults.DEFAULT
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    var drawBlock: (DrawScope) -> Unit = UnitDrawLambda

    val invalidateAction: InvalidateRunnable = InvalidateRunnable(20, this)

    /**
     * Whether the outline has to be recomputed before it is used again.
     */
    var isDirty: Boolean = true

    /**
     * Offset of the layer relative to its parent, as two packed float bit patterns.
     */
    var topLeft: Long = 0L

    /**
     * Explicit size of the outline; while unspecified, [size] is used instead.
     */
    var sizeOverride: Long = 9205357640488583168L

    val childTracker = LayerChildTracker()

    var lastTopLeft: Long = 0L

    var size: Long = 0L

    var unspecifiedSize: Long = 9205357640488583168L

    init {
        // Clipping starts off. updateOutline turns it on only when clipToBounds is set and the
        // outline can clip.
        layerHost.setClipToOutline(clip = false)
    }

    /**
     * If there is a pending outline update, compute the bounds and [Outline]
     */
    fun updateOutline() {
        // The outline only changes when one of its parameters changed, so it is only
        // recomputed while the layer is marked dirty.
        if (isDirty) {
            val hasClip = clipToBounds
            val host = layerHost
            val renderNode: RenderNode = host.renderNode
            // An outline is set only for clipping or for an elevation shadow. With neither, the
            // else branch removes it.
            if (hasClip || host.elevation > 0f) {
                val pathData = path
                if (pathData != null) {
                    // The RectF is reused across updates because computeBounds writes into it.
                    val tmpRect = outlineBounds ?: RectF().also { newOutlineBounds ->
                        outlineBounds = newOutlineBounds
                    }
                    val pathInternal = pathData.path
                    pathInternal.computeBounds(tmpRect, false)
                    val localOutline = outline ?: Outline().also { newOutline ->
                        outline = newOutline
                    }
                    localOutline.setPath(pathInternal)
                    // A path outline that cannot clip must not be used to clip the content.
                    clipUnsupported = !localOutline.canClip()
                    path = pathData
                    localOutline.alpha = host.alpha
                    Math.round(tmpRect.width())
                    Math.round(tmpRect.height())
                    renderNode.setOutline(localOutline)
                    host.hasOutline = true
                    host.refresh()
                    // A path that cannot clip is not used as a clip: clipping is turned off and
                    // the recorded display list is discarded.
                    if (clipUnsupported && clipToBounds) {
                        host.setClipToOutline(clip = false)
                        renderNode.discardDisplayList()
                    } else {
                        host.setClipToOutline(clipToBounds)
                    }
                } else {
                    host.setClipToOutline(hasClip)
                    val localOutline = outline ?: Outline().also { newOutline ->
                        outline = newOutline
                    }
                    // sizeOverride wins over size unless it holds the unspecified marker. For
                    // example, topLeft (10, 20) and size 100 x 50 give the rect (10, 20, 110, 70).
                    var outlineSize = LongSizeHelper.toSize(size)
                    val override = sizeOverride
                    if (override != 9205357640488583168L) {
                        outlineSize = override
                    }
                    // Offsets and sizes hold x/width in the high and y/height in the low 32 bits
                    val left = Float.fromBits((topLeft shr 32).toInt())
                    val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
                    val width = Float.fromBits((outlineSize shr 32).toInt())
                    val height = Float.fromBits((outlineSize and 0xffffffffL).toInt())

                    // Bounds are rounded to whole pixels. Left 10.4 with width 99.8 gives left 10
                    // and right round(110.2) = 110.
                    localOutline.setRoundRect(
                        Math.round(left),
                        Math.round(top),
                        Math.round(width + left),
                        Math.round(height + top),
                        cornerRadius
                    )
                    localOutline.alpha = host.alpha
                    Math.round(width)
                    Math.round(height)
                    renderNode.setOutline(localOutline)
                    host.hasOutline = true
                    host.refresh()
                }
            } else {
                host.setClipToOutline(false)
                renderNode.setOutline(null)
                host.hasOutline = false
                host.refresh()
            }
        }
        // This is reset outside the check, so every call leaves the layer clean.
        isDirty = false
    }

    /**
     * Discards the display list of the render node while it is pending and no user holds
     * this layer ([refCount] is 0), releasing the parent and child layers first.
     */
    fun releaseDisplayList() {
        // Both conditions are needed. A layer that is still referenced keeps its display list even
        // while a discard is pending.
        if (isDisplayListPending && refCount == 0) {
            val parent = childTracker.parent
            if (parent != null) {
                // This layer's hold on the parent is dropped before the link is cleared, so the
                // parent is decremented once.
                parent.decrementRefCount()
                childTracker.parent = null
            }
            val children = childTracker.children
            if (children != null) {
                // Walk the occupied slots of the set and release every child layer
                val elements = children.elements
                val metadata = children.metadata
                // Metadata packs 8 one-byte slots per Long. lastIndex is the last word scanned,
                // and the final word is never visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A word is skipped only when each of its 8 bytes has bit 7 set and bit 6
                        // clear. Such a word holds no occupied slot.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 before lastIndex and 7 on it. With i - lastIndex = -2,
                            // inv gives 1 and ushr 31 gives 0, so count is 8. With i == lastIndex,
                            // inv gives -1 and ushr 31 gives 1, so count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A byte below 0x80 marks an occupied slot. Its element index is
                                // word * 8 + byte.
                                if ((slot and 0xffL) < 0x80L) {
                                    (elements[(i shl 3) + j] as GraphicsLayer).decrementRefCount()
                                }
                                slot = slot shr 8
                            }
                            // A partial word is the last one scanned, so the scan ends here.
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
                // Cleared so that a later call does not decrement these children again.
                children.clear()
            }
            layerHost.renderNode.discardDisplayList()
        }
    }

    /**
     * Runs [drawBlock] with [drawScope], then releases the parent and the children that were
     * held before this recording.
     */
    fun recordDrawing(drawScope: DrawScope) {
        // The parent held before recording is released after drawBlock runs, if currentParent is
        // still set by then.
        val previousParent = childTracker.parent
        childTracker.currentParent = previousParent

        val children = childTracker.children
        if (children != null && children.isNotEmpty()) {
            // Children from the previous recording are moved to deferred rather than released now.
            // They are released only after drawBlock has run.
            var deferrals = childTracker.deferred
            if (deferrals == null) {
                deferrals = ObjectSet()
                childTracker.deferred = deferrals
            }
            deferrals.addAll(children)
            children.clear()
        }

        // isDrawing is true only while drawBlock runs.
        childTracker.isDrawing = true
        drawBlock(drawScope)
        childTracker.isDrawing = false

        // Decrement the ref count of the previously held parent
        val currentParent = childTracker.currentParent
        if (currentParent != null) {
            currentParent.decrementRefCount()
        }
        // Decrement the ref count of the previously held children
        val deferred = childTracker.deferred
        // This uses the same slot scan as releaseDisplayList.
        if (deferred != null && deferred.isNotEmpty()) {
            val elements = deferred.elements
            val metadata = deferred.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            if ((slot and 0xffL) < 0x80L) {
                                (elements[(i shl 3) + j] as GraphicsLayer).decrementRefCount()
                            }
                            slot = slot shr 8
                        }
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
            // Cleared so that a later recording does not release these layers again.
            deferred.clear()
        }
    }

    /**
     * Returns the outline of this layer, creating and caching it when there is none yet.
     */
    fun getOutlineData(): ColorKt {
        // The cached outline is returned until updateProperties clears it.
        cachedOutlineData?.run {
            return this
        }
        // A path takes precedence over the rectangle parameters.
        path?.run {
            val outlineData = PathOutline(this)
            cachedOutlineData = outlineData
            return outlineData
        }
        var outlineSize = LongSizeHelper.toSize(size)
        val override = sizeOverride
        if (override != 9205357640488583168L) {
            outlineSize = override
        }
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        val right = Float.fromBits((outlineSize shr 32).toInt()) + left
        val bottom = Float.fromBits((outlineSize and 0xffffffffL).toInt()) + top
        val radius = cornerRadius
        // A radius of 0 or less gives a plain rectangle instead of a rounded one.
        val outlineData: ColorKt = if (radius > 0f) {
            // The same radius for x and y, packed as two float bit patterns
            val radiusBits = radius.toRawBits().toLong()
            // For a radius of 8f, the raw bits of 8f fill both the high and the low 32 bits.
            RoundRectOutline(
                RoundRectBuilder.roundRect(
                    left, top, right, bottom,
                    (radiusBits shl 32) or (radiusBits and 0xffffffffL)
                )
            )
        } else {
            RectOutline(Rect(left, top, right, bottom))
        }
        cachedOutlineData = outlineData
        return outlineData
    }

    /**
     * Every release of a reference passes through here. While a discard is pending, the display
     * list goes as soon as the count reaches 0.
     */
    fun decrementRefCount() {
        refCount--
        releaseDisplayList()
    }

    /**
     * Returns early when offset, size and radius are unchanged and no path is set. Otherwise it
     * drops the path and the cached outline, then recomputes the outline immediately.
     */
    fun updateProperties(cornerRadius: Float, offset: Long, size: Long) {
        val existingOffset = topLeft
        val existingSize = sizeOverride
        if (OffsetUtils.isEqual(
                existingOffset,
                offset
            ) &&
            SizeUtils.isEqual(existingSize, size) &&
            this.cornerRadius == cornerRadius &&
            path == null
        ) return

        cachedOutlineData = null
        path = null
        // Force an update for the next draw operation
        isDirty = true
        // The new outline is not a path, so the previous path's clip flag no longer applies.
        clipUnsupported = false
        topLeft = offset
        sizeOverride = size
        this.cornerRadius = cornerRadius
        updateOutline()
    }

}
