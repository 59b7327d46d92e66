package app.tunnel

import com.vallerel.client.core.tunnel.ProxyListFetcher
import common.Lambda
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

class HttpClientConfigurer(
    private val owner: ProxyListFetcher,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 configures the whole client; any other kind configures only content
            // negotiation.
            0 -> {
                val config =
                    value as HttpClientConfig<*>
                config.install(ContentNegotiation) {
                    json(owner.json)
                }
                config.install(HttpTimeout, Lambda(20))
                // Non-2xx responses are returned instead of thrown, so callers must check the
                // status themselves.
                config.expectSuccess = false
            }
            else -> {
                val config =
                    value as ContentNegotiationConfig
                config.json(owner.json)
            }
        }
    }
}
