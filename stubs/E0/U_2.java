// Stand-in: the R8 name of Compose ui's MeasureScope: m(width, height, alignment lines, placement) is layout().
package E0;

import java.util.Map;

public interface U_2 extends p_2 {
    T_2 m(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placement);
}
