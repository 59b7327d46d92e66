/*
 * Fixed failure used when VPN permission has not been granted.
 */
package app.tunnel;

public final class NotPreparedException extends VpnException {
    public static final NotPreparedException INSTANCE = new NotPreparedException("vpn permission not granted");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance equals any other, matching the constant hashCode.
        return obj instanceof NotPreparedException;
    }

    public final int hashCode() {
        return 113676852;
    }

    public final String toString() {
        // Only the short name is returned; the message stays available through getMessage.
        return "NotPrepared";
    }

    public NotPreparedException(String str) {
        super(str);
    }
}
