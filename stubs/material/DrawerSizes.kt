// Stand-in: Compose material3's drawer width in dp (MaximumDrawerWidth), as ActionLambda names it.
package material

object DrawerSizes {
    const val width: Float = 360f
}
