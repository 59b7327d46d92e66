// Stand-in: the R8 name of kotlin.jvm.functions.Function2, as decompiled classes implement it.
package N2;

import kotlin.jvm.functions.Function2;

public interface e_2 extends Function2<Object, Object, Object> {
}
