// Stand-in: Compose runtime's SnapshotStateObserver (lock, the current observed scope map and its read recording), as ActionLambda names it.
package snapshots

import collection.ObjectIntMap

interface StateObserver {
    val lock: Any
    val currentMap: ScopeMap?

    interface ScopeMap {
        val currentScope: Any?
        val currentToken: Int
        var currentScopeReads: ObjectIntMap?
        val scopeToValues: MutableMap<Any, ObjectIntMap>

        fun recordRead(value: Any?, token: Int, scope: Any, reads: ObjectIntMap)
    }
}
