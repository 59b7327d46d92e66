// Stand-in: the R8 name of Compose ui's horizontal BiasAlignment (a is the bias, -1 start to 1 end).
package h0;

import androidx.compose.ui.Alignment;

public final class f_2 implements Alignment.Horizontal {
    public final float a;

    public f_2(float a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2 && ((f_2) o).a == a;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }
}
