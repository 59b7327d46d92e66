/*
 * Configures a Ktor HttpClient with JSON content negotiation from settings.json, fixed timeouts,
 * retries, Logcat logging and a default User-Agent header. The HttpClientConfig extension is the
 * entry point, and it pulls in the ContentNegotiationConfig extension from inside the
 * ContentNegotiation block.
 */
package app.api.client

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

private class HttpClientSetup(
    private val settings: SyncSettings,
) {
    fun ContentNegotiationConfig.install() {
        json(settings.json)
    }

    fun HttpClientConfig<*>.install() {
        install(ContentNegotiation) {
            // The receiver here is the negotiation config, so this call resolves to the
            // ContentNegotiationConfig extension above, not the enclosing one.
            this.install()
        }
        install(HttpTimeout) {
            requestTimeoutMillis = 15_000
            connectTimeoutMillis = 10_000
            socketTimeoutMillis = 15_000
        }
        install(HttpRequestRetry) {
            retryOnServerErrors(maxRetries = 2)
            // Retries every status outside 200..299 except 401 and 403, so a 404 or 429 is retried
            // too.
            retryIf { request, response ->
                !response.status.value.let { code ->
                    code in 200..299 || code == 401 || code == 403
                }
            }
        }
        install(Logging) {
            logger = LogcatLogger()
            level = LogLevel.INFO
        }
        defaultRequest {
            headers.append(HttpHeaders.UserAgent, "chatterbox-android")
        }
        // Error statuses come back as responses instead of exceptions, so callers must check the
        // status.
        expectSuccess = false
    }
}
