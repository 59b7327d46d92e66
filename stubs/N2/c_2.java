// Stand-in: the R8 name of kotlin.jvm.functions.Function1, as decompiled classes hold and call it.
package N2;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1<Object, Object> {
}
