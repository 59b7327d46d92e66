// Stand-in: a per-thread context map owner (clear, snapshot, restore), as TypedHolder implements it.
package values

interface ManagedValuesOwner {
    fun clear()

    fun snapshot(): MutableMap<Any?, Any?>?

    fun restoreValues(map: MutableMap<Any?, Any?>)
}
