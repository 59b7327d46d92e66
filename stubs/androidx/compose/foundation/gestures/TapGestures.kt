// Stand-in: Compose foundation's awaitFirstDown: waits for an event whose changes are all down (and unconsumed if required).
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun AwaitPointerEventScope.awaitFirstDown(
    requireUnconsumed: Boolean = true,
    pass: PointerEventPass = PointerEventPass.Main,
): PointerInputChange {
    while (true) {
        val changes = awaitPointerEvent(pass).changes
        // Being pressed is enough here; the library also requires that the pointer was up before.
        if (changes.isNotEmpty() && changes.all { it.pressed && !(requireUnconsumed && it.isConsumed) }) return changes[0]
    }
}
