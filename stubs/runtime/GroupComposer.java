// Stand-in: an invented name of Compose's composer, the last link of the chain the one ComposerImpl extends.
package runtime;

import androidx.compose.runtime.CompositionLocal;

public abstract class GroupComposer extends UiComposer {
    /** startGroup(key): a replace group in the stand-in. */
    public final void startGroup(int key) {
        startReplaceGroup(key);
    }

    /** endGroup(isNode), the counterpart of startGroup. */
    public final void endGroup(boolean isNode) {
        p(isNode);
    }

    @SuppressWarnings("unchecked")
    public final Object currentValue(CompositionLocal<?> local) {
        return consume((CompositionLocal<Object>) local);
    }

    /** shouldExecute with its two arguments swapped. */
    public final boolean shouldExecute(int flags, boolean parametersChanged) {
        return shouldExecute(parametersChanged, flags);
    }
}
