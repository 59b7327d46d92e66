/*
 * Checked base type shared by every tunnel failure declared here.
 */
package app.tunnel;

public abstract class VpnException extends Exception {
    public VpnException(String str) {
        super(str);
    }
}
