// Stand-in: the R8 name of Compose ui-text's FontFamily companion (c is Monospace).
package V0;

import androidx.compose.ui.text.font.FontFamily;

public final class p_2 {
    public static final FontFamily c = FontFamily.Companion.getMonospace();

    private p_2() {
    }
}
