// Stand-in: DataStore's internal State (with its version), as LazyStateHolder names it; a subtype of its R8 name w1.k0_2.
package datastore

abstract class StoreState : w1.k0_2<Any?>() {
    abstract val version: Int
}
