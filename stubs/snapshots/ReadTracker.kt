// Stand-in: a Compose snapshot state object that records reads (markRead with a flag), as ActionLambda names it.
package snapshots

interface ReadTracker {
    fun markRead(flag: Int)
}
