/*
 * Fixed failure for a denied VPN permission request; like its siblings it is a checked
 * VpnException.
 */
package app.tunnel;

public final class VpnPermissionDeniedException extends VpnException {
    public static final VpnPermissionDeniedException INSTANCE = new VpnPermissionDeniedException("vpn permission denied");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof VpnPermissionDeniedException;
    }

    public final int hashCode() {
        return -416119235;
    }

    /**
     * A fixed short name is returned, so logs show neither the message nor the class name.
     */
    public final String toString() {
        return "VpnPermissionDenied";
    }

    public VpnPermissionDeniedException(String str) {
        super(str);
    }
}
