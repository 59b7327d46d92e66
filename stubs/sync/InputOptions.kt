// Stand-in: Compose foundation's KeyboardOptions as R8 built it (keyboard type as its Int value, then a default mask) under the invented name decompiled UI code uses.
package sync

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

class InputOptions(keyboardType: Int, defaults: Int) {
    val options = KeyboardOptions(
        when (keyboardType) {
            5 -> KeyboardType.Uri
            6 -> KeyboardType.Email
            7 -> KeyboardType.Password
            else -> KeyboardType.Text
        },
    )
}
