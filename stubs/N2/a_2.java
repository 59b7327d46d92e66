// Stand-in: the R8 name of kotlin.jvm.functions.Function0, as decompiled classes implement it.
package N2;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}
