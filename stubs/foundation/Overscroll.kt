// Stand-in: Compose foundation's overscroll configuration and effect as decompiled code names them.
package foundation

import android.content.Context
import runtime.LocalKey
import unit.DensityInfo

object OverscrollSettings {
    @JvmField
    var flags: Int = 0
}

object OverscrollLocals {
    @JvmField
    val configuration = LocalKey("overscroll")
}

class OverscrollConfig(val color: Long, val padding: Any?)

class EdgeOverscroll(val context: Context, val density: DensityInfo, val color: Long, val padding: Any?)

class CountValue(@JvmField val value: Int)
