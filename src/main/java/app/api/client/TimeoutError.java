package app.api.client;

public final class TimeoutError extends ApiException {
    /**
     * Singleton; equals compares class only.
     */
    public static final TimeoutError INSTANCE = new TimeoutError("timeout", null);

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof TimeoutError);
    }

    public final int hashCode() {
        // Constant hash matching equals.
        return 532608350;
    }

    public final String toString() {
        return "Timeout";
    }
}
