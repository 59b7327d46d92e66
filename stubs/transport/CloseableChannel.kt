// Stand-in: a closeable channel a transport completion handler closes, as SwitchLambda names it.
package transport

interface CloseableChannel {
    fun close()
}
