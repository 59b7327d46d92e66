// Stand-in: kotlin.jvm.internal.TypeReference's private asString, as SwitchLambda calls it (the reference's own text).
package io.ktor.client.plugins.auth.providers

import kotlin.jvm.internal.TypeReference

fun TypeReference.asString(convertPrimitiveToWrapper: Boolean): String = toString()
