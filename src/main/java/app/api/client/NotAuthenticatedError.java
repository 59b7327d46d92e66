package app.api.client;

public final class NotAuthenticatedError extends ApiException {
    /**
     * Shared instance; any two instances of this class are equal.
     */
    public static final NotAuthenticatedError INSTANCE = new NotAuthenticatedError("not authenticated", null);

    public NotAuthenticatedError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NotAuthenticatedError);
    }

    public final int hashCode() {
        // Fixed hash consistent with class-based equals.
        return 525249727;
    }

    public final String toString() {
        return "NotAuthenticated";
    }
}
