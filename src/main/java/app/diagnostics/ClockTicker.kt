package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import runtime.LongStateHolder

/**
 * Writes the current time into [clockState] once per second, forever.
 */
class ClockTicker(
    val clockState: LongStateHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This loop never exits by itself; it stops only when the coroutine is cancelled, at the
        // delay.
        while (true) {
            clockState.setLongValue(System.currentTimeMillis())
            delay(1000L)
        }
    }
}
