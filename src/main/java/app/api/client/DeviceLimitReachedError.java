package app.api.client;

public final class DeviceLimitReachedError extends ApiException {
    /**
     * Singleton used as a value; equals treats every instance of this class as equal.
     */
    public static final DeviceLimitReachedError INSTANCE = new DeviceLimitReachedError("device limit reached", null);

    public DeviceLimitReachedError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DeviceLimitReachedError);
    }

    public final int hashCode() {
        // Constant hash matches the class-only equality.
        return -969141648;
    }

    public final String toString() {
        return "DeviceLimitReached";
    }
}
