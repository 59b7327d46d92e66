// Stand-in: the R8-merged restart lambda of ThemeColors.ThemeContent (kind 15): calls it again with its arguments.
package G;

import androidx.compose.runtime.Composer;
import app.ui.theme.ThemeColors;
import app.settings.ThemeMode;
import b0.f_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class l_2 implements Function2<Composer, Integer, Unit> {
    private final int changed;
    private final int kind;
    private final Object first;
    private final Object second;

    public l_2(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        if (kind != 15) {
            throw new IllegalStateException("l_2 kind " + kind);
        }
        ThemeColors.ThemeContent((ThemeMode) first, (f_2) second, (T.r_2) composer, T.s_2.v(changed | 1));
        return Unit.INSTANCE;
    }
}
