package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Screen and link events for the tunnel's monitors: "screen_on", "screen_off", "user_present"
 * and "link:" reasons. [lastScreenOnAt] is the elapsed-realtime of the last screen-on, 0 while
 * the screen is off.
 */
class ScreenReceiverHolder(val context: Context) {
    var receiver: BroadcastReceiver? = null

    /**
     * Volatile because the receiver writes this value and other threads read it.
     */
    @Volatile
    var lastScreenOnAt: Long = 0L

    /**
     * tryEmit fails, and the event is lost, once all 16 slots are full.
     */
    val mutableEvent = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val event: SharedFlow<String> = mutableEvent.asSharedFlow()
}
