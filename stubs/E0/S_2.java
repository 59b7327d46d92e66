// Stand-in: the R8 name of Compose ui's MeasurePolicy (measure and the four intrinsic sizes).
package E0;

import java.util.List;

public interface S_2 {
    int a(p_2 scope, List list, int size);

    int c(p_2 scope, List list, int size);

    T_2 d(U_2 scope, List list, long constraints);

    int h(p_2 scope, List list, int size);

    int i(p_2 scope, List list, int size);
}
