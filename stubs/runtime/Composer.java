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
}
