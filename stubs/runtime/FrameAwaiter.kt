// Stand-in: Compose runtime's BroadcastFrameClock.FrameAwaiter (frame callback and its continuation), as CursorDrawLambda names it.
package runtime

import kotlin.coroutines.Continuation

interface FrameAwaiter {
    val onFrame: ((Long) -> Any?)?
    val continuation: Continuation<Any?>?
}
