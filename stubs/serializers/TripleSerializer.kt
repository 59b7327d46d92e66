// Stand-in: kotlinx-serialization's TripleSerializer (its three element serializers), as ActionLambda names it.
package serializers

import kotlinx.serialization.KSerializer

interface TripleSerializer {
    val first: KSerializer<*>
    val second: KSerializer<*>
    val third: KSerializer<*>
}
