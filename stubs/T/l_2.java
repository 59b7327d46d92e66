// Stand-in: the R8 name of Compose's Composer companion: a is Composer.Empty.
package T;

import androidx.compose.runtime.Composer;

public final class l_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private l_2() {
    }
}
