// Stand-in: DataStore's internal State UnInitialized, as LazyStateHolder names it.
package datastore

class UninitializedState private constructor() : StoreState() {
    override val version: Int = -1

    companion object {
        @JvmField
        val INSTANCE = UninitializedState()
    }
}
