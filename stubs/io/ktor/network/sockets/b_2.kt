// Stand-in: an R8-merged lambda class of the app; kind 16 configures a Json builder to skip unknown keys.
package io.ktor.network.sockets

import kotlinx.serialization.json.JsonBuilder

class b_2(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
