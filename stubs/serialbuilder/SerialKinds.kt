// Stand-in: kotlinx-serialization's SerialKind.CONTEXTUAL under the name ActionLambda uses.
package serialbuilder

import kotlinx.serialization.descriptors.SerialKind

object SerialKinds {
    val contextual: SerialKind = SerialKind.CONTEXTUAL
}
