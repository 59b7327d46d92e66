// Stand-in: an invented name of Compose's composer, the last link of the chain the one ComposerImpl extends.
package runtime;

import androidx.compose.runtime.CompositionLocal;

public abstract class GroupComposer extends UiComposer {
    @SuppressWarnings("unchecked")
    public final Object currentValue(CompositionLocal<?> local) {
        return consume((CompositionLocal<Object>) local);
    }
}
