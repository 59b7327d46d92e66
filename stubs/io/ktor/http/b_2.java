// Stand-in: an R8-merged Function0 lambda class (kind 20: the default palette of ThemeColors.LocalGBColors).
package io.ktor.http;

import app.ui.theme.ThemeColors;
import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0<Object> {
    private final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 20) {
            throw new IllegalStateException("b_2 kind " + kind);
        }
        return ThemeColors.lightColors;
    }
}
