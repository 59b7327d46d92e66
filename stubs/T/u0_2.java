// Stand-in: the R8 name of Compose's recompose scope; d is the block that restarts the group.
package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class u0_2 implements ScopeUpdateScope {
    public Function2<? super Composer, ? super Integer, Unit> d;

    @Override
    public void updateScope(Function2<? super Composer, ? super Integer, Unit> block) {
        d = block;
    }
}
