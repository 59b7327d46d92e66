// Stand-in: the R8 name of Compose foundation's Arrangement.Vertical: a() is the spacing, b() places the sizes.
package u;

import androidx.compose.foundation.layout.Arrangement;

public interface h_2 extends Arrangement.Vertical {
    float a();

    void b(int totalSize, E0.U_2 scope, int[] sizes, int[] positions);
}
