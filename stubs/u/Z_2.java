// Stand-in: the R8 name of Compose foundation's rowMeasurePolicy(horizontalArrangement, verticalAlignment), remembered.
package u;

import androidx.compose.runtime.Composer;

public final class Z_2 {
    private Z_2() {
    }

    /**
     * Unlike Compose, Start with Top gets no shared default policy here.
     */
    public static a0_2 a(q_2 horizontalArrangement, h0.g_2 verticalAlignment, Composer composer, int changed) {
        boolean invalid = composer.changed(horizontalArrangement) | composer.changed(verticalAlignment);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = new a0_2(horizontalArrangement, verticalAlignment);
            composer.updateRememberedValue(value);
        }
        return (a0_2) value;
    }
}
