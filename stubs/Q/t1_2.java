// Stand-in: the R8 name of material3's Typography (its ten text styles as given; the stand-in draws no text).
package Q;

import androidx.compose.ui.text.TextStyle;

public final class t1_2 {
    public final TextStyle[] styles;

    public t1_2(TextStyle s0, TextStyle s1, TextStyle s2, TextStyle s3, TextStyle s4, TextStyle s5, TextStyle s6, TextStyle s7,
            TextStyle s8, TextStyle s9, int defaults) {
        this.styles = new TextStyle[] {s0, s1, s2, s3, s4, s5, s6, s7, s8, s9};
    }
}
