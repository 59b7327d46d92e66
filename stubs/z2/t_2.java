// Stand-in: the R8 name of kotlin.collections' EmptyMap (d).
package z2;

import java.util.Map;

public final class t_2 {
    public static final Map d = java.util.Collections.emptyMap();

    private t_2() {
    }
}
