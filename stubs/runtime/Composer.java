// Stand-in: an invented name of Compose's composer in the chain; contextId and inserting mirror the composer.
package runtime;

public abstract class Composer extends T.r_2 {
    public long contextId;
    public boolean inserting;

    @Override
    protected void mirror(boolean inserting, long keyHash) {
        super.mirror(inserting, keyHash);
        this.inserting = inserting;
        contextId = keyHash;
    }

    /** shouldExecute with its two arguments swapped. */
    public final boolean shouldExecute(int flags, boolean parametersChanged) {
        return shouldExecute(parametersChanged, flags);
    }

    public final void skipGroup() {
        skipToGroupEnd();
    }

    /** The current composition locals (currentCompositionLocalMap). */
    public final LocalsMap currentScope() {
        return new LocalsMap(getCurrentCompositionLocalMap());
    }

    public final void startGroup(int key) {
        startReplaceGroup(key);
    }

    /** endGroup(isNode): false ends a replace group, true a node. */
    public final void endGroup(boolean isNode) {
        p(isNode);
    }
}
