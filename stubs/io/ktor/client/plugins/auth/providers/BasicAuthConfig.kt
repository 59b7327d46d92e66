// Stand-in: ktor-client-auth's BasicAuthConfig (not on the class path here) and its outlined send-without-request lambda: the configured flag.
package io.ktor.client.plugins.auth.providers

import io.ktor.client.request.HttpRequestBuilder

class BasicAuthConfig {
    var sendWithoutRequest: Boolean = false

    companion object {
        fun shouldSendWithoutRequest(config: BasicAuthConfig, request: HttpRequestBuilder): Boolean = config.sendWithoutRequest
    }
}
