// Stand-in: Compose foundation's awaitEachGesture, as the decompiled app.sync gesture jobs name it; the stand-in has no pointer events, so the loop ends at once.
package gestures

import kotlin.coroutines.Continuation
import pointer.InputScope

object GestureLoop {
    /**
     * Returns at once, unlike Compose's awaitEachGesture, which keeps looping until cancelled.
     */
    fun repeatGestures(scope: InputScope, block: Any?, continuation: Continuation<*>): Any? = Unit
}
