package app.account;

/**
 * Frame for ensureServersRefreshed; only the label and the resumed result need to survive a
 * suspension.
 */
public final class ServerRefreshContinuation extends F2.c_2 {
    public int labelIndex;
    public Object result;
    public final AccountViewModel owner;
    public int stateFlags;

    public ServerRefreshContinuation(AccountViewModel owner, F2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.ensureServersRefreshed(0, this);
    }
}
