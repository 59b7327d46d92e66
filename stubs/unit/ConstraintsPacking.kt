// Stand-in: Compose ui's Constraints accessors and copy-with-defaults (mask bits 1, 2, 4, 8: keep min/max width, min/max height), over d1.b_2's packing.
package unit

object ConstraintsPacking {
    fun maxWidth(constraints: Long): Int = d1.a_2.h(constraints)

    fun maxHeight(constraints: Long): Int = d1.a_2.g(constraints)

    fun copyDefault(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long =
        d1.b_2.a(
            if (mask and 1 != 0) d1.a_2.j(constraints) else minWidth,
            if (mask and 2 != 0) d1.a_2.h(constraints) else maxWidth,
            if (mask and 4 != 0) d1.a_2.i(constraints) else minHeight,
            if (mask and 8 != 0) d1.a_2.g(constraints) else maxHeight,
        )
}
