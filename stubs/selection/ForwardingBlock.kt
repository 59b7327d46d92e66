// Stand-in: a suspend block that forwards to another (an R8 SuspendLambda wrapper), as SwitchedTask kind 6 launches it.
package selection

import kotlinx.coroutines.CoroutineScope

class ForwardingBlock(private val block: (Any?) -> Any?, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block(scope)
    }
}
