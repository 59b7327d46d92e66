// Stand-in: androidx.collection's DELETED marker, as TypedHolder names it.
package collection

object SparseSentinel {
    @JvmField
    val DELETED = Any()
}
