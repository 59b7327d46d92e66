// Stand-in: sing-box libbox NetworkInterfaceIterator: iterates the platform's network interfaces.
package io.nekohasekai.libbox;

public interface NetworkInterfaceIterator {
    boolean hasNext();

    NetworkInterface next();
}
