// Stand-in: OkHttp's Http2Connection, its listener, writer, settings, streams and reader, as SwitchedTask kinds 26-28 name them.
package http2

import java.io.IOException

/**
 * Holders imitating OkHttp's HTTP/2 connection, settings and streams.
 */
enum class ErrorKind { PROTOCOL_ERROR }

interface Listener {
    fun onStream(stream: Stream)

    fun onSettings(connection: Connection, settings: SettingsTable)
}

interface SettingsWriter {
    fun sendSettings(settings: SettingsTable)
}

class SettingsTable {
    private val values = HashMap<Int, Int>()

    fun merge(other: SettingsTable) {
        values.putAll(other.values)
    }

    fun initialWindowSize(): Int = values[INITIAL_WINDOW_SIZE] ?: 65535

    private companion object {
        const val INITIAL_WINDOW_SIZE = 7
    }
}

open class Stream {
    @JvmField var writeLimit = 0L

    open fun close(code: ErrorKind, cause: IOException?) {
    }
}

class Connection(
    @JvmField val connectionName: String,
    @JvmField val listener: Listener,
    @JvmField val writer: SettingsWriter,
    @JvmField val listenerQueue: Any,
) {
    @JvmField var peerSettings = SettingsTable()
    @JvmField val streams = LinkedHashMap<Int, Stream>()

    /**
     * Empty here; OkHttp's closes the streams and socket.
     */
    fun failConnection(connectionCode: ErrorKind, streamCode: ErrorKind, cause: IOException?) {
    }
}

class ReaderTask(@JvmField val connection: Connection)
