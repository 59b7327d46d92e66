// Stand-in: the R8 name of kotlinx.serialization.json's Json { } builder function.
package a

import i3.r_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object b_2 {
    @JvmStatic
    fun b(builderAction: (JsonBuilder) -> Unit): r_2 = r_2(Json { builderAction(this) })
}
