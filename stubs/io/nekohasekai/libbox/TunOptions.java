// Stand-in: sing-box libbox TunOptions: the tun inbound's settings handed to openTun.
package io.nekohasekai.libbox;

public interface TunOptions {
    int getMTU();

    RoutePrefixIterator getInet4Address();

    RoutePrefixIterator getInet6Address();

    boolean getAutoRoute();

    StringBox getDNSServerAddress() throws Exception;
}
