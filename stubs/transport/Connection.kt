// Stand-in: a transport connection (incoming queue, lazily created channel), as SwitchLambda's completion handler names it.
package transport

interface Connection {
    val incoming: java.util.Queue<Any?>
    val lazyChannel: Lazy<*>
}
