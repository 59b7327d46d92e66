// Stand-in: the R8 name of Compose's StaticProvidableCompositionLocal; a(value) is provides.
package T;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function0;

public final class e1_2 extends ProvidableCompositionLocal<Object> {
    public e1_2(Function0<?> defaultFactory) {
        super(defaultFactory);
    }

    public ProvidedValue<Object> a(Object value) {
        return provides(value);
    }
}
