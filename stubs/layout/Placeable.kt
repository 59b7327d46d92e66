// Stand-in: Compose ui's Placeable (width, height, parent data) under the name decompiled app.sync code uses; a subtype of its R8 name E0.f0_2.
package layout

abstract class Placeable : E0.f0_2() {
    val width: Int get() = d
    val height: Int get() = e

    abstract fun parentData(): Any?
}
