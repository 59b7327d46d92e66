// Stand-in: sing-box libbox ExchangeContext: receives the answer of one local DNS query.
package io.nekohasekai.libbox;

public class ExchangeContext {
    private volatile String addresses;
    private volatile int errorCode;

    ExchangeContext() {
    }

    /** The resolved addresses, one a line. */
    public void success(String addresses) {
        // The result is only stored, and nothing in this stub reads it back, unlike libbox, which
        // hands it to its DNS resolver.
        this.addresses = addresses;
    }

    /** A DNS response code (2 SERVFAIL, 3 NXDOMAIN, 4 NOTIMP). */
    public void errorCode(int code) {
        this.errorCode = code;
    }
}
