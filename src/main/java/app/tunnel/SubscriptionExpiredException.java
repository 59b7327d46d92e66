/*
 * Fixed failure for an expired subscription, with one shared INSTANCE.
 */
package app.tunnel;

public final class SubscriptionExpiredException extends VpnException {
    public static final SubscriptionExpiredException INSTANCE = new SubscriptionExpiredException("subscription expired");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type-only equality: a new instance built with any message still equals INSTANCE, and the
        // constant hashCode agrees.
        return obj instanceof SubscriptionExpiredException;
    }

    public final int hashCode() {
        return 676685351;
    }

    public final String toString() {
        return "SubscriptionExpired";
    }

    public SubscriptionExpiredException(String str) {
        super(str);
    }
}
