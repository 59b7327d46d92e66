// Stand-in: ktor-client-auth's DigestAuthProvider (not on the class path here) and its outlined header lambda: the rendered Authorization header is appended.
package io.ktor.client.plugins.auth.providers

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.auth.HttpAuthHeader

class DigestAuthProvider {
    companion object {
        fun appendAuthorization(header: HttpAuthHeader.Parameterized, headers: HeadersBuilder) {
            headers.append(HttpHeaders.Authorization, header.render())
        }
    }
}
