// Stand-in: Compose foundation-layout's row measure policy (its cross-axis alignment), as LayoutLambda names it.
package rowcolumn

interface ArrangementPolicy {
    val alignment: CrossAlignment

    interface CrossAlignment {
        fun align(size: Int, space: Int): Int
    }
}
