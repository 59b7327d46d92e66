// Stand-in: the R8 name of material3's ColorScheme (its colours in constructor order, W the cached top app bar colours), provided around themed content.
package Q;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import b0.f_2;
import kotlin.jvm.functions.Function2;

public final class l_2 {
    /** The scheme of the nearest material theme. */
    public static final ProvidableCompositionLocal<l_2> local = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    public final long[] colors;

    /** The top app bar's default colours, built once per scheme. */
    public p1_2 W;

    public l_2(long... colors) {
        this.colors = colors;
    }

    /** MaterialTheme(colorScheme) { content() }. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void provide(l_2 scheme, f_2 content, Composer composer) {
        CompositionLocalKt.CompositionLocalProvider(local.provides(scheme), (Function2) content, composer, 0);
    }
}
