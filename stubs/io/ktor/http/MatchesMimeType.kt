// Stand-in: ktor-http's outlined content-type match lambda, as SwitchLambda imports it.
package io.ktor.http

fun matchesMimeType(contentType: ContentType, pattern: String): Boolean = contentType.match(pattern)
