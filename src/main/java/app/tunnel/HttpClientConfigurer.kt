/*
 * Acts as a reusable configuration block, chosen by kind. With kind 0 it sets up a whole Ktor
 * client: JSON content negotiation, the HttpTimeout plugin and non-throwing status handling. Any
 * other kind only registers the JSON format on an existing ContentNegotiationConfig.
 */
package app.tunnel

import app.animation.Lambda
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class HttpClientConfigurer(
    private val json: Json,
    private val kind: Int = 0,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val config =
                    value as HttpClientConfig<*>
                config.install(ContentNegotiation) {
                    json(json)
                }
                config.install(HttpTimeout, Lambda(20) as HttpTimeoutConfig.() -> Unit)
                // With false, Ktor returns non-2xx responses to the caller instead of throwing, so
                // status codes must be checked by callers.
                config.expectSuccess = false
            }
            else -> {
                // The caller must pass the matching config type, or the cast throws
                // ClassCastException.
                val config =
                    value as ContentNegotiationConfig
                config.json(json)
            }
        }
    }
}
