// Stand-in: the R8 name of Compose's ComposableLambda, an interface the one ComposableLambda class implements.
package b0;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public interface f_2 extends Function2<Composer, Integer, Object> {
}
