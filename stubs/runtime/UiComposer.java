// Stand-in: an invented name of Compose's composer in the chain; compositeKeyHash mirrors the composer.
package runtime;

public abstract class UiComposer extends Composer {
    public long compositeKeyHash;

    @Override
    protected void mirror(boolean inserting, long keyHash) {
        super.mirror(inserting, keyHash);
        compositeKeyHash = keyHash;
    }
}
