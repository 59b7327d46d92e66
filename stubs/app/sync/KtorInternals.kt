// Stand-in: the ktor internals SwitchedTask kinds 14-16 call by their R8 names (okhttp engine body writer, Url path segments, websocket extension install).
package app.sync

import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import io.ktor.websocket.WebSocketExtension
import io.ktor.websocket.WebSocketExtensionFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

object OkHttpEngineKt {
    /** Writes a write-channel body into a channel the request body reads. */
    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    fun b(callContext: CoroutineContext, content: OutgoingContent): ByteReadChannel =
        GlobalScope.writer(callContext) { (content as OutgoingContent.WriteChannelContent).writeTo(channel) }.channel
}

object WebSocketExtensionsConfig {
    /** Installs one extension with its configuration block. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(factory: WebSocketExtensionFactory<*, *>, config: (Any?) -> Any?): WebSocketExtension<*> =
        (factory as WebSocketExtensionFactory<Any, *>).install { config(this) }
}

/** The path segments without the empty ones a leading or trailing slash leaves. */
fun Url.Companion.g(rawSegments: List<*>, url: Url): List<*> {
    if (rawSegments.isEmpty()) return emptyList<String>()
    val start = if (rawSegments.first() == "" && rawSegments.size > 1) 1 else 0
    val end = if (rawSegments.last() == "") rawSegments.lastIndex else rawSegments.size
    return rawSegments.subList(start, end)
}
