// Stand-in: OkHttp's Socket.closeQuietly, as LazyStateHolder names it.
package util

import java.net.Socket

object SocketUtils {
    fun closeQuietly(socket: Socket) {
        // RuntimeExceptions are swallowed too, whereas OkHttp mostly rethrows them.
        try {
            socket.close()
        } catch (_: Exception) {
        }
    }
}
