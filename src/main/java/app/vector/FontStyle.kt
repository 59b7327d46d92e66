/*
 * Immutable style value whose equality covers its nine constructor fields, while each instance
 * also carries a distinct creation index. The init block copies the parameters into fields, then
 * takes the next counter value under a shared lock so that concurrent constructions get different
 * indexes. equals and hashCode both ignore that index, so two equal styles still differ in
 * instanceIndex.
 */
package app.vector

import app.graphics.ColorAlpha
import app.sync.SyncLock
import ui.unit.Offset

/**
 *  [FontStyle]：不可变的矢量描述，每个实例构造时从全局计数器取得唯一序号 [instanceIndex]。
 */
internal class FontStyle(
    name: String,
    offsetX: Float,
    offsetY: Float,
    blurRadius: Float,
    spreadRadius: Float,
    color: VectorContent,
    colorValue: Long,
    mode: Int,
    enabled: Boolean,
) {
    private val name: String
    private val offsetX: Float
    private val offsetY: Float
    val blurRadius: Float
    private val spreadRadius: Float
    val color: VectorContent
    val colorValue: Long
    val mode: Int
    val enabled: Boolean

    /**
     *  instance index：每个 [FontStyle] instance 唯一 Int 序号，不参与 `==`/`hashCode`。
     */
    val instanceIndex: Int

    init {
        val built = name
        val ox = offsetX
        val oy = offsetY
        val br = blurRadius
        val sr = spreadRadius
        val c = color
        val cv = colorValue
        var m = mode
        var e = enabled
        this.name = built
        this.offsetX = ox
        this.offsetY = oy
        this.blurRadius = br
        this.spreadRadius = sr
        this.color = c
        this.colorValue = cv
        this.mode = m
        this.enabled = e
        // instanceCounter++ yields the value before the increment, so the first instance gets 0,
        // the next gets 1, and so on.
        instanceIndex = synchronized(lock) { instanceCounter++ }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontStyle) return false
        // Every constructor field takes part. Offsets and colorValue go through helper
        // comparisons, while the other floats use equals(), as hashCode does (-0 is not 0, NaN is NaN).
        return name == other.name && Offset.areEqual(offsetX, other.offsetX) && Offset.areEqual(offsetY, other.offsetY) && blurRadius.equals(other.blurRadius) && spreadRadius.equals(other.spreadRadius) && color == other.color && ColorAlpha.areEqual(colorValue, other.colorValue) && mode == other.mode && enabled == other.enabled
    }

    override fun hashCode(): Int {
        // Fields are folded left to right with multiplier 31, in constructor order, and Int
        // overflow simply wraps.
        var h =
            (((((((name.hashCode() * 31 + offsetX.hashCode()) * 31 + offsetY.hashCode()) * 31
                        + blurRadius.hashCode()) * 31 + spreadRadius.hashCode()) * 31 +
                    color.hashCode()) * 31 + colorValue.hashCode()) * 31 + mode) * 31
        h = h + enabled.hashCode()
        return h
    }

    companion object {
        /**
         * The lock and the counter live in the companion, so all FontStyle instances share them.
         */
        private val lock = SyncLock(18)
        private var instanceCounter = 0
    }
}
