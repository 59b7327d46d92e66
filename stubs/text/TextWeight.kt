// Stand-in: Compose UI text's FontWeight constants under the invented names decompiled UI code uses.
package text

import androidx.compose.ui.text.font.FontWeight

object TextWeight {
    @JvmField val LABEL: FontWeight = FontWeight.Medium
    @JvmField val TITLE: FontWeight = FontWeight.Bold
}
