// Stand-in: Compose ui's Measurable under the name decompiled app.sync code uses; a subtype of its R8 name E0.Q_2.
package layout

interface Measurable : E0.Q_2 {
    fun maxIntrinsicWidth(height: Int): Int

    fun measure(constraints: Long): Placeable
}
