/*
 * Maps the screen-on, user-present and screen-off broadcasts to event strings on the holder and
 * ignores any other action.
 */
package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock

/** Turns screen broadcasts into [ScreenReceiverHolder] events. */
class ScreenStateReceiver(private val holder: ScreenReceiverHolder) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> {
                // The time is stamped before the emit, so a collector reacting to screen_on
                // already sees the new value.
                holder.lastScreenOnAt = SystemClock.elapsedRealtime()
                holder.mutableEvent.tryEmit("screen_on")
            }
            Intent.ACTION_USER_PRESENT -> holder.mutableEvent.tryEmit("user_present")
            Intent.ACTION_SCREEN_OFF -> {
                // Resetting to 0 marks the screen as off for readers of lastScreenOnAt.
                holder.lastScreenOnAt = 0L
                holder.mutableEvent.tryEmit("screen_off")
            }
        }
    }
}
