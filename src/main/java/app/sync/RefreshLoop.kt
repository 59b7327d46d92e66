package app.sync

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Chờ con trỏ nhấn xuống rồi gọi begin(); khi con trỏ đó không còn được nhấn nữa thì gọi end().
suspend fun AwaitPointerEventScope.refreshLoop(owner: Owner) {
    // Also accepts a down already consumed by another handler, so the loop still starts.
    val down = awaitFirstDown(requireUnconsumed = false)
    owner.begin()
    // end() runs in finally, so a gesture cancelled while the pointer is held still ends.
    try {
        while (true) {
            val res = awaitPointerEvent(PointerEventPass.Main)
            var found = false
            for (i in res.changes.indices) {
                val change = res.changes[i]
                if (change.id == down.id && change.pressed) { found = true; break }
            }
            // Stops once the first pointer is released or missing from an event, even if other
            // pointers are still down.
            if (!found) break
        }
    } finally {
        owner.end()
    }
}
