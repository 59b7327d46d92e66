// Stand-in: the R8 name of Compose ui's vertical BiasAlignment (a is the bias, -1 top to 1 bottom).
package h0;

import androidx.compose.ui.Alignment;

public final class g_2 implements Alignment.Vertical {
    public final float a;

    public g_2(float a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && ((g_2) o).a == a;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }
}
