package app.api.client;

public final class SubscriptionExpiredError extends ApiException {
    /**
     * Shared instance; all instances compare equal regardless of message or cause.
     */
    public static final SubscriptionExpiredError INSTANCE = new SubscriptionExpiredError("subscription expired", null);

    public SubscriptionExpiredError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SubscriptionExpiredError);
    }

    public final int hashCode() {
        // Fixed hash keeps equal instances hashing alike.
        return -1585483835;
    }

    public final String toString() {
        return "SubscriptionExpired";
    }
}
