/*
 * Vector path node that fills and/or strokes its base path, optionally trimmed to part of its
 * length. The first draw parses the path data into basePath and trims. Later draws rebuild
 * renderPath only when trimDirty is set, and rebuild the stroke style only when pathDirty is set
 * or no style exists yet.
 */
package app.vector

import android.graphics.Path
import app.graphics.Brush
import app.graphics.PathData
import app.graphics.PathMeasureWrapper
import app.graphics.createPath
import app.draw.DrawScope
import app.draw.StrokeStyle
import kotlin.LazyThreadSafetyMode

/**
 * 路径元素——填充/描边路径，并可裁剪到 [trimPathStart, trimPathEnd] 区段。
 */
class TrimPath : VectorNode() {
    private var pathData: Any = emptyList<Any>()

    private var strokeWidth = 0f
    private var strokeAlpha = 1f
    private var fillAlpha = 1f
    var strokeBrush: Brush? = null
    var fillBrush: Brush? = null
    private var trimPathStart = 0f
    private var trimPathEnd = 1f
    private var trimPathOffset = 0f
    private var strokeLineCap = 0
    private var strokeLineJoin = 0
    private var strokeMiterLimit = 4f

    // draw 内就地重建
    private var strokeStyle: StrokeStyle? = null
    private var needsInit = true
    private var pathDirty = true
    private var trimDirty = false

    private val basePath = createPath()
    private var trimmedPath: PathData? = null
    /**
     * renderPath is the same object as basePath while no trim applies; updatePath swaps in a
     * separate path once trimming starts.
     */
    private var renderPath = basePath
    /**
     * Built on first use by the shared kind-0 factory, which returns Any, hence the casts to
     * PathMeasureWrapper below.
     */
    private val measure by lazy(LazyThreadSafetyMode.NONE, PathMeasureFactory.measureFactory)

    override fun draw(d: DrawScope) {
        if (needsInit) {
            @Suppress("UNCHECKED_CAST")
            VectorDrawing.applyPathData(pathData as List<Any>, basePath)
            updatePath()
        } else if (trimDirty) {
            updatePath()
        }
        // Both flags are cleared even on the first draw, because one parse plus one trim already
        // covers init and any pending trim change.
        needsInit = false
        trimDirty = false
        val fill = fillBrush
        if (fill != null) {
            d.drawPath(renderPath, fill, fillAlpha)
        }
        val stroke = strokeBrush
        if (stroke != null) {
            var style = strokeStyle
            if (pathDirty || style == null) {
                style = StrokeStyle(strokeWidth, strokeMiterLimit, strokeLineCap, strokeLineJoin)
                strokeStyle = style
                pathDirty = false
            }
            d.drawPath(renderPath, stroke, strokeAlpha, style)
        }
    }

    /** 根据 start/end/offset 重建（或直接用原始） trim 后路径。 */
    private fun updatePath() {
        val data = basePath
        // Only start and end decide this fast path, so a nonzero offset with start 0 and end 1
        // still uses the untrimmed path.
        if (trimPathStart == 0f && trimPathEnd == 1f) {
            // 全段：直接用原始路径，无需 measure/copy
            renderPath = data
            return
        }
        if (renderPath == data) {
            renderPath = createPath()
        } else {
            // When the trim path is reused, rewind clears its segments; the fill type is read
            // before the rewind and set again after it so that it survives.
            var isEvenOdd = renderPath.path.fillType === Path.FillType.EVEN_ODD
            renderPath.path.rewind()
            renderPath.path.fillType = if (isEvenOdd) Path.FillType.EVEN_ODD else Path.FillType.WINDING
        }
        (measure as PathMeasureWrapper).path.setPath(data.path, false)
        val len = (measure as PathMeasureWrapper).path.length
        // Worked example: start 0.25, end 0.75 and offset 0.5 give start 0.75·len and end
        // 0.25·len, so start > end and the wrap branch joins [0.75·len, len] with [0, 0.25·len].
        val start = ((trimPathStart + trimPathOffset) % 1f) * len
        val end = ((trimPathEnd + trimPathOffset) % 1f) * len
        if (start > end) {
            // wrap around：拼接两段 segment
            var result = trimmedPath
            if (result == null) {
                result = createPath().also { trimmedPath = it }
            }
            result.reset()
            (measure as PathMeasureWrapper).getSegment(start, len, result)
            PathData.add(renderPath, result)
            result.reset()
            (measure as PathMeasureWrapper).getSegment(0f, end, result)
            PathData.add(renderPath, result)
        } else {
            (measure as PathMeasureWrapper).getSegment(start, end, renderPath)
        }
    }

    override fun toString(): String = basePath.toString()
}
