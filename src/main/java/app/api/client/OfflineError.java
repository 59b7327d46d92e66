package app.api.client;

public final class OfflineError extends ApiException {
    /**
     * Shared instance; equals checks only the class.
     */
    public static final OfflineError INSTANCE = new OfflineError("offline", null);

    public OfflineError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OfflineError);
    }

    public final int hashCode() {
        // Fixed hash agreeing with equals.
        return 297907680;
    }

    public final String toString() {
        return "Offline";
    }
}
