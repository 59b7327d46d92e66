// Stand-in: kotlinx-serialization's String serializer descriptor under the name ActionLambda uses.
package serializers

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object BuiltinDescriptors {
    val string: SerialDescriptor = String.serializer().descriptor
}
