/*
 * Group node that draws its children under one transform and an optional clip, and tracks a shared
 * RGB color across the children it is given. addChild stores the child, merges its color into that
 * state, passes it a callback that forwards to this group's owner, then calls invalidate. draw
 * rebuilds the matrix and clip path only when their dirty flags are set, then draws the children
 * in list order between a canvas save and restore.
 */
package app.vector

import app.draw.DrawScope
import app.graphics.ColorAlpha
import app.graphics.ColorFilter
import app.graphics.Matrix
import app.graphics.PathData
import app.graphics.createPath
import kotlin.math.cos
import kotlin.math.sin

/**
 * `<group>` 元素——可容纳子节点，并追踪所有子节点是否共用同一颜色。
 */
class VectorGroup : VectorNode() {
    private var name: String = ""
    private var owner: ((VectorNode) -> Unit)? = null
    private val children = mutableListOf<VectorNode>()

    // 变换属性
    private var rotation = 0f
    private var pivotX = 0f
    private var pivotY = 0f
    private var scaleX = 1f
    private var scaleY = 1f
    private var translationX = 0f
    private var translationY = 0f

    // clip path
    private var clipPathData: List<Any> = emptyList()
    private var clipPath: PathData? = null
    private var clipPathDirty = true

    // uniform color tracking
    private var uniform = true
    private var color = ColorAlpha.Unspecified

    // vector 动画失效通知
    private val invalidator: (VectorNode) -> Unit = { node -> owner?.invoke(node) }

    // draw 内重建
    private var matrix: FloatArray? = null
    private var matrixDirty = true

    /** 添加子元素；设置失效回调 + 累算统一颜色。 */
    fun addChild(at: Int, node: VectorNode) {
        // An index inside the list replaces that child; any larger index appends at the end, not
        // at that index.
        if (at < children.size) {
            children[at] = node
        } else {
            children.add(node)
        }
        inheritColor(node)
        node.setInvalidator(invalidator)
        invalidate()
    }

    private fun updateColor(newColor: Long) {
        // Once the group is non-uniform it stays so. A color of 16L is ignored, and while the
        // stored color is 16L the next color is adopted.
        if (!uniform || newColor == 16L) return
        if (color == 16L) {
            color = newColor
        } else if (ColorAlpha.red(color) != ColorAlpha.red(newColor) || ColorAlpha.green(color) != ColorAlpha.green(newColor) || ColorAlpha.blue(color) != ColorAlpha.blue(newColor)) {
            uniform = false
            color = ColorAlpha.Unspecified
        }
    }

    private fun inheritColor(node: VectorNode) {
        if (node is TrimPath) {
            val fColor = node.fillBrush
            if (uniform && fColor != null) {
                if (fColor is ColorFilter) {
                    updateColor(fColor.color)
                } else {
                    uniform = false
                    color = ColorAlpha.Unspecified
                }
            }
            val sColor = node.strokeBrush
            if (uniform && sColor != null) {
                if (sColor is ColorFilter) {
                    updateColor(sColor.color)
                } else {
                    uniform = false
                    color = ColorAlpha.Unspecified
                }
            }
        } else if (node is VectorGroup) {
            // A non-uniform child group makes this group non-uniform; otherwise the child's single
            // color is merged the same way as a brush color.
            if (!node.uniform || !uniform) {
                uniform = false
                color = ColorAlpha.Unspecified
            } else {
                updateColor(node.color)
            }
        }
    }

    override fun draw(scope: DrawScope) {
        if (matrixDirty) {
            var m = matrix
            if (m == null) {
                m = Matrix.identity()
                matrix = m
            } else {
                Matrix.reset(m)
            }
            // The steps translate by translation plus pivot, rotate, scale, then translate back by
            // the pivot, so rotation and scaling happen around the pivot point.
            Matrix.translate(m, translationX + pivotX, translationY + pivotY)
            // 绕 Z 轴旋转 rotation 度
            val rot = rotation
            if (m.size >= 16) {
                // The factor turns degrees into radians. At 90 degrees s is 1 and c is 0, so the
                // first column takes the old second column and the second takes the negated old
                // first.
                val radians = rot * 0.017453292519943295
                val s = sin(radians).toFloat()
                val c = cos(radians).toFloat()
                val a0 = m[0]
                val a4 = m[4]
                val negS = -s
                val a1 = m[1]
                val a5 = m[5]
                val a2 = m[2]
                val a6 = m[6]
                val a3 = m[3]
                val a7 = m[7]
                m[0] = s * a4 + c * a0
                m[1] = s * a5 + c * a1
                m[2] = s * a6 + c * a2
                m[3] = s * a7 + c * a3
                m[4] = a4 * c + a0 * negS
                m[5] = a5 * c + a1 * negS
                m[6] = a6 * c + a2 * negS
                m[7] = c * a7 + negS * a3
            }
            // 按 scaleX / scaleY 缩放，z 方向保持 1
            val sx = scaleX
            val sy = scaleY
            if (m.size >= 16) {
                m[0] *= sx
                m[1] *= sx
                m[2] *= sx
                m[3] *= sx
                m[4] *= sy
                m[5] *= sy
                m[6] *= sy
                m[7] *= sy
                m[8] *= 1f
                m[9] *= 1f
                m[10] *= 1f
                m[11] *= 1f
            }
            Matrix.translate(m, -pivotX, -pivotY)
            matrixDirty = false
        }
        if (clipPathDirty) {
            if (clipPathData.isNotEmpty()) {
                // The clip path object is created once and reused; with empty clip data nothing is
                // parsed and no clip is applied below.
                val cp = clipPath ?: createPath().also { clipPath = it }
                VectorDrawing.applyPathData(clipPathData, cp)
            }
            clipPathDirty = false
        }
        val context = scope.getDrawContext()
        val previousSize = context.size
        // The finally block restores the canvas and the saved size even when a child throws, so
        // this group's transform and clip never outlast it.
        context.canvas.save()
        try {
            val dc = context.transform.drawContext
            val m = matrix
            if (m != null) dc.canvas.concat(m)
            val cp = clipPath
            if (clipPathData.isNotEmpty() && cp != null) {
                dc.canvas.clipPath(cp)
            }
            for (child in children) {
                child.draw(scope)
            }
        } finally {
            context.canvas.restore()
            context.size = previousSize
        }
    }

    /**
     * Yields "VGroup: ", the name, then each child as a tab, its text and a newline.
     */
    override fun toString(): String = buildString {
        append("VGroup: ").append(name)
        for (child in children) {
            append("\t").append(child.toString()).append("\n")
        }
    }

    override fun setInvalidator(invalidator: ((VectorNode) -> Unit)?) {
        owner = invalidator
    }

    override fun getOwner(): ((VectorNode) -> Unit)? = owner
}
