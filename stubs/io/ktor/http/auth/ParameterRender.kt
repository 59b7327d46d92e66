// Stand-in: the R8-merged lambda of ktor's HttpAuthHeader.Parameterized.render that renders one name=value parameter.
package io.ktor.http.auth

import io.ktor.http.HeaderValueParam
import io.ktor.http.encodeURLParameter
import io.ktor.http.escapeIfNeeded
import io.ktor.http.quote

object ParameterRender {
    @JvmStatic
    fun a(header: HttpAuthHeader.Parameterized, encoding: HeaderValueEncoding, param: HeaderValueParam): String {
        val value = when (encoding) {
            HeaderValueEncoding.QUOTED_WHEN_REQUIRED -> param.value.escapeIfNeeded()
            HeaderValueEncoding.QUOTED_ALWAYS -> param.value.quote()
            HeaderValueEncoding.URI_ENCODE -> param.value.encodeURLParameter()
        }
        return "${param.name}=$value"
    }
}
