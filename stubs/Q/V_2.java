// Stand-in: the R8 name of material3's MaterialThemeKt (b is MaterialTheme(colorScheme, shapes, typography, content)).
package Q;

import androidx.compose.runtime.Composer;

public final class V_2 {
    private V_2() {
    }

    public static void b(l_2 colorScheme, V0_2 shapes, t1_2 typography, b0.f_2 content, Composer composer, int changed) {
        // Shapes and typography are dropped; MaterialTheme provides them too.
        l_2.provide(colorScheme, content, composer);
    }
}
