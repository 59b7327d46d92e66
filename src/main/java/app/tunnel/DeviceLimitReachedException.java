/*
 * Fixed failure raised when the device limit is reached, with one shared INSTANCE.
 */
package app.tunnel;

public final class DeviceLimitReachedException extends VpnException {
    public static final DeviceLimitReachedException INSTANCE = new DeviceLimitReachedException("device limit reached");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any two instances are equal; the constant hashCode keeps
        // hashing consistent with that.
        return obj instanceof DeviceLimitReachedException;
    }

    public final int hashCode() {
        return 1736230862;
    }

    public final String toString() {
        return "DeviceLimitReached";
    }

    public DeviceLimitReachedException(String str) {
        super(str);
    }
}
