// Stand-in: Compose runtime's Snapshot companion (current, non-observable reads), as LazyStateHolder calls it; the stand-in makes no snapshots.
package snapshot

object SnapshotRegistry {
    interface Snapshot {
        fun readObserver(): ((Any) -> Unit)?
    }

    /**
     * Always null, unlike Compose, where a current snapshot always exists.
     */
    fun current(): Snapshot? = null

    fun makeCurrentNonObservable(snapshot: Snapshot?): Snapshot? = snapshot

    fun restoreNonObservable(previous: Snapshot?, nonObservable: Snapshot?, observer: ((Any) -> Unit)?) {}
}
