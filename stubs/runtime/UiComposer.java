// Stand-in: an invented name of Compose's composer in the chain; compositeKeyHash mirrors the composer.
package runtime;

public abstract class UiComposer extends Composer {
    public long compositeKeyHash;

    @Override
    protected void mirror(boolean inserting, long keyHash) {
        super.mirror(inserting, keyHash);
        compositeKeyHash = keyHash;
    }

    /** shouldExecute with its two arguments swapped. */
    public final boolean shouldRender(int flags, boolean parametersChanged) {
        return shouldExecute(parametersChanged, flags);
    }

    public final LocalsMap currentLocals() {
        return currentScope();
    }

    /** end(isNode): false ends a replace group, true a node. */
    public final void end(boolean isNode) {
        p(isNode);
    }
}
