// Stand-in: the R8-merged composable lambda of ThemeColors.ThemeContent (kind 9): the content inside the material theme.
package B;

import androidx.compose.runtime.Composer;
import app.ui.theme.GBColors;
import b0.f_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class u_2 implements Function2<Composer, Integer, Unit> {
    private final GBColors colors;
    private final Q.l_2 materialColors;
    private final f_2 content;
    private final int kind;

    public u_2(GBColors colors, Q.l_2 materialColors, f_2 content, int kind) {
        this.colors = colors;
        this.materialColors = materialColors;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (kind != 9) {
            throw new IllegalStateException("u_2 kind " + kind);
        }
        Q.l_2.provide(materialColors, content, composer);
        return Unit.INSTANCE;
    }
}
