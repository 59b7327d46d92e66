// Stand-in: OkHttp 5's RealConnectionPool as evictAll touches it (connections, cleanup queue, address states), as LazyStateHolder names it.
package connection

interface SocketPool {
    val connections: MutableCollection<Any?>
    val cleanupQueue: CleanupQueue
    val addressStates: Map<Any?, Any?>

    interface CleanupQueue {
        fun cancelAll()
    }
}
