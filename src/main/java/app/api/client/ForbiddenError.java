package app.api.client;

public final class ForbiddenError extends ApiException {
    /**
     * Single shared instance; equals compares only the class.
     */
    public static final ForbiddenError INSTANCE = new ForbiddenError("forbidden", null);

    public ForbiddenError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ForbiddenError);
    }

    public final int hashCode() {
        // Constant hash so equal instances hash alike.
        return -2107361098;
    }

    public final String toString() {
        return "Forbidden";
    }
}
