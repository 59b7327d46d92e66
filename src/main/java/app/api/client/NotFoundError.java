package app.api.client;

public final class NotFoundError extends ApiException {
    /**
     * Singleton; equality ignores message and cause.
     */
    public static final NotFoundError INSTANCE = new NotFoundError("not found", null);

    public NotFoundError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NotFoundError);
    }

    public final int hashCode() {
        // Constant hash matching equals.
        return -1334108142;
    }

    public final String toString() {
        return "NotFound";
    }
}
