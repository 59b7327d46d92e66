// Stand-in: sing-box libbox RoutePrefixIterator: iterates the tun's address prefixes.
package io.nekohasekai.libbox;

public interface RoutePrefixIterator {
    boolean hasNext();

    RoutePrefix next();
}
