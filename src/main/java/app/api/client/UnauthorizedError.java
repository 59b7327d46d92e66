package app.api.client;

public final class UnauthorizedError extends ApiException {
    /**
     * Shared instance; equality ignores message and cause.
     */
    public static final UnauthorizedError INSTANCE = new UnauthorizedError("unauthorized", null);

    public UnauthorizedError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UnauthorizedError);
    }

    public final int hashCode() {
        // Fixed hash consistent with class-only equals.
        return -782424297;
    }

    public final String toString() {
        return "Unauthorized";
    }
}
