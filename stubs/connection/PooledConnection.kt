// Stand-in: OkHttp 5's RealConnection (its calls, retired flag, socket), as LazyStateHolder names it.
package connection

import java.net.Socket

interface PooledConnection {
    val calls: Collection<Any?>
    var retired: Boolean
    val socket: Socket?
}
