package app.api.client;

public final class ClientUpgradeRequiredError extends ApiException {
    /**
     * Shared singleton; equality is by class, so any instance equals INSTANCE.
     */
    public static final ClientUpgradeRequiredError INSTANCE = new ClientUpgradeRequiredError("client upgrade required", null);

    public ClientUpgradeRequiredError(String message, Throwable cause) {
        super(message, cause);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClientUpgradeRequiredError);
    }

    public final int hashCode() {
        // Fixed hash keeps hashCode consistent with the class-based equals.
        return -1000076339;
    }

    public final String toString() {
        return "ClientUpgradeRequired";
    }
}
