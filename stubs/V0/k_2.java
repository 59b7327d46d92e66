// Stand-in: the R8 name of Compose ui-text's FontWeight (g light, h medium, j heavy, as the callers use them).
package V0;

import androidx.compose.ui.text.font.FontWeight;

public final class k_2 extends FontWeight {
    public static final k_2 g = new k_2(300);
    public static final k_2 h = new k_2(500);
    public static final k_2 j = new k_2(700);

    public k_2(int weight) {
        super(weight);
    }
}
