// Stand-in: kotlinx-serialization-json's naming-strategy check before the alternative names map is built.
package naming

import json.JsonFormat
import kotlinx.serialization.descriptors.SerialDescriptor

object NamingRules {
    @JvmStatic
    fun verify(format: JsonFormat, descriptor: SerialDescriptor) {
    }
}
