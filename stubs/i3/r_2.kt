// Stand-in: the R8 name of kotlinx.serialization.json.Json as decompiled code calls it (a = decodeFromString).
package i3

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class r_2(val json: Json) {
    fun <T> a(string: String, deserializer: DeserializationStrategy<T>): T = json.decodeFromString(deserializer, string)
}
