/*
 * Maps an integer id to one fixed behaviour, so a single function class can serve as many
 * conversions and configuration blocks. Most ids convert between a Size of two floats and a packed
 * 64-bit pair, with the high half first. That pair holds either two floats' raw bits or two ints.
 * Other ids convert Bounds to and from a four-component vector. The rest configure JSON parsing or
 * an HTTP client, build an overscroll effect from composition locals, or return simple values. Id
 * 23 chains into ids 24, 25 and 26 by creating further Lambda instances.
 */
package app.animation

import runtime.CompositionScope
import runtime.LocalAccess
import runtime.LocalKey

import platform.AndroidLocals
import platform.UiLocals

import foundation.CountValue
import foundation.EdgeOverscroll
import foundation.OverscrollConfig
import foundation.OverscrollLocals
import foundation.OverscrollSettings

import unit.DensityInfo
import ui.unit.IntOffsetBits
import ui.unit.IntSizeBits
import ui.unit.IntSizeValue
import unit.UnitValue

import geometry.Bounds
import geometry.OffsetUtils
import geometry.PointBits

import ui.Closeable2
import app.core.ConfigHolder

import android.content.Context

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import java.net.InetAddress

// One function object per id; invoke dispatches on the id.
class Lambda(@JvmField val id: Int) : (Any?) -> Any? {
    /**
     * Each branch casts the argument to the type its id expects, so a mismatched argument throws
     * ClassCastException; ids outside 0 to 28 fall to the final branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> UnitValue((value as FloatHolder).value)
        1 -> {
            val xyBits = (value as IntSizeBits).packedValue
            // The high 32 bits hold x's raw float bits and the low 32 bits hold y's, the same
            // layout that branch 2 packs.
            val x = java.lang.Float.intBitsToFloat((xyBits shr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((xyBits and 0xffffffffL).toInt())
            Size(x, y)
        }
        2 -> {
            // Masking y's bits with 0xffffffff keeps a negative bit pattern from sign-extending
            // over x in the high half.
            val xyBits = (value as Size).run { java.lang.Float.floatToRawIntBits(x).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) }
            IntSizeBits(xyBits)
        }
        3 -> {
            val xyBits = (value as PointBits).packedValue
            val x = java.lang.Float.intBitsToFloat((xyBits shr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((xyBits and 0xffffffffL).toInt())
            Size(x, y)
        }
        4 -> {
            val xyBits = (value as Size).run { java.lang.Float.floatToRawIntBits(x).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) }
            PointBits(xyBits)
        }
        5 -> {
            val xyBits = (value as OffsetUtils).packedValue
            val x = java.lang.Float.intBitsToFloat((xyBits shr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((xyBits and 0xffffffffL).toInt())
            Size(x, y)
        }
        6 -> {
            val xyBits = (value as Size).run { java.lang.Float.floatToRawIntBits(x).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) }
            OffsetUtils(xyBits)
        }
        7 -> {
            val xyBits = (value as IntOffsetBits).packedValue
            // Integer halves: for packed x=3 and y=-1, the low half 0xffffffff turns back into -1
            // through toInt(), giving Size(3f, -1f).
            Size((xyBits shr 32).toInt().toFloat(), (xyBits and 0xffffffffL).toInt().toFloat())
        }
        8 -> {
            val size = value as Size
            // Rounds to nearest, so Size(2.6f, -1.4f) packs as x=3 in the high half and y=-1 in
            // the low half.
            val x = Math.round(size.x)
            val y = Math.round(size.y)
            IntOffsetBits((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
        }
        9 -> {
            val xyBits = (value as IntSizeValue).packedValue
            Size((xyBits shr 32).toInt().toFloat(), (xyBits and 0xffffffffL).toInt().toFloat())
        }
        10 -> {
            val x0 = value as Size
            // Sizes are clamped at zero after rounding, so Size(2.6f, -1.4f) becomes 3 by 0 rather
            // than 3 by -1.
            val x = Math.round(x0.x).coerceAtLeast(0)
            val y = Math.round(x0.y).coerceAtLeast(0)
            IntSizeValue((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
        }
        11 -> {
            val bounds = value as Bounds
            // Left, top, right and bottom map to v1 to v4 in that order, and branch 12 reverses
            // the mapping.
            Vector4D(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
        12 -> {
            val vector = value as Vector4D
            Bounds(vector.v1, vector.v2, vector.v3, vector.v4)
        }
        13 -> (value as FloatHolder).value
        14 -> {
            val builder = value as JsonBuilder
            // Sets lenient parsing and ignores unknown keys, while branches 19, 22 and 26 set only
            // ignoreUnknownKeys.
            builder.isLenient = true
            builder.ignoreUnknownKeys = true
            Unit
        }
        15 -> {
            (value as Closeable2).close()
            Unit
        }
        // Only the cast runs, so a non-Long argument throws and the result is always Unit.
        16 -> {
            value as Long
            Unit
        }
        17 -> {
            // Reads the Android context, density and overscroll configuration from the composition
            // scope; with no configuration provided it returns null instead of an effect.
            val scope = value as CompositionScope
            OverscrollSettings.flags
            val contextLocal: LocalKey = AndroidLocals.context
            val context = LocalAccess.read(scope, contextLocal) as Context
            val density = LocalAccess.read(scope, UiLocals.density) as DensityInfo
            val config = LocalAccess.read(scope, OverscrollLocals.configuration) as OverscrollConfig?
            if (config != null) EdgeOverscroll(context, density, config.color, config.padding) else null
        }
        18 -> CountValue(value as Int)
        19, 22 -> {
            (value as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        20 -> {
            (value as HttpTimeoutConfig).requestTimeoutMillis = 1000L
            Unit
        }
        // A null hostAddress yields an empty string.
        21 -> (value as InetAddress).hostAddress ?: ""
        23 -> {
            // With expectSuccess false, Ktor does not turn non-2xx responses into exceptions, so
            // callers must check the status themselves. Content negotiation goes through id 24,
            // which uses JSON built by id 26. Timeouts go through id 25, which sets 1000 ms per
            // request.
            val cfg = value as HttpClientConfig<*>
            cfg.install(ContentNegotiation, Lambda(24) as (ContentNegotiationConfig.() -> Unit))
            cfg.install(HttpTimeout, Lambda(25) as (HttpTimeoutConfig.() -> Unit))
            cfg.expectSuccess = false
            Unit
        }
        24 -> {
            val cfg = value as ContentNegotiationConfig
            cfg.json(Json(builderAction = Lambda(26) as (JsonBuilder.() -> Unit)))
            Unit
        }
        25 -> {
            (value as HttpTimeoutConfig).requestTimeoutMillis = 1000L
            Unit
        }
        26 -> {
            (value as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        // Halves the input, so 10f gives 5f.
        27 -> (value as Float) / 2.0f
        28 -> {
            // Accepts a ConfigHolder or null and always answers true.
            value as ConfigHolder?
            true
        }
        else -> {
            // Every remaining id expects an Int and returns NaN.
            value as Int
            Float.NaN
        }
    }
}
