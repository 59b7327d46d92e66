// Stand-in: ktor-client-logging's outlined response-body lambda, as SwitchLambda imports it (compile-level).
package io.ktor.client.plugins.logging

import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

fun logResponseBody(channel: ByteReadChannel, response: HttpResponse): Any? = throw UnsupportedOperationException("compile-level stand-in")
