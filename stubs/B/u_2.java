// Stand-in: the R8 name of ThemeColors.ThemeContent's merged composable lambda (kind 9: the content inside the material theme), which is app.sync.ScreenContent.
package B;

import androidx.compose.runtime.Composer;
import app.sync.ScreenContent;
import app.ui.theme.GBColors;
import b0.f_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class u_2 implements Function2<Composer, Integer, Unit> {
    private final ScreenContent content;

    public u_2(GBColors colors, Q.l_2 materialColors, f_2 content, int kind) {
        this.content = new ScreenContent(colors, materialColors, content, kind);
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        content.invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
