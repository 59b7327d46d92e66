package app.tunnel;

public final class DefaultStateKt {
    public static final ConnectionMetadata defaultState() {
        // Returns the shared DEFAULT object on every call, not a new one.
        return ConnectionMetadata.DEFAULT;
    }
}
