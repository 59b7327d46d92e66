package app.api.client;

public final class RateLimitedError extends ApiException {
    /**
     * Singleton; equality depends on class alone.
     */
    public static final RateLimitedError INSTANCE = new RateLimitedError("rate limited", null);

    public RateLimitedError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RateLimitedError);
    }

    public final int hashCode() {
        // Constant hash consistent with equals.
        return -2079472105;
    }

    public final String toString() {
        return "RateLimited";
    }
}
