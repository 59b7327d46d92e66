/*
 * Fixed failure for calls made without authentication, with one shared INSTANCE.
 */
package app.tunnel;

public final class NotAuthenticatedException extends VpnException {
    /**
     * The shared instance captures its stack trace once, when the class initializes, not where it
     * is later thrown.
     */
    public static final NotAuthenticatedException INSTANCE = new NotAuthenticatedException("not authenticated");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NotAuthenticatedException;
    }

    public final int hashCode() {
        return 425271709;
    }

    public final String toString() {
        return "NotAuthenticated";
    }

    public NotAuthenticatedException(String str) {
        super(str);
    }
}
