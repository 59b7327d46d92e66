// Stand-in: an invented name of Compose's composer, the last link of the chain the one ComposerImpl extends.
package runtime;

public abstract class GroupComposer extends UiComposer {
}
