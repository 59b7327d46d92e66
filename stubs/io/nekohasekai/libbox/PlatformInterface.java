// Stand-in: sing-box libbox PlatformInterface: what the engine asks of the Android platform.
package io.nekohasekai.libbox;

public interface PlatformInterface {
    void autoDetectInterfaceControl(int fd) throws Exception;

    int openTun(TunOptions options) throws Exception;

    boolean usePlatformAutoDetectInterfaceControl();

    boolean useProcFS();

    ConnectionOwner findConnectionOwner(int ipProtocol, String sourceAddress, int sourcePort,
                                        String destinationAddress, int destinationPort) throws Exception;

    void sendNotification(Notification notification) throws Exception;

    StringIterator systemCertificates();

    void clearDNSCache();

    void closeDefaultInterfaceMonitor(InterfaceUpdateListener listener) throws Exception;

    NetworkInterfaceIterator getInterfaces() throws Exception;

    boolean underNetworkExtension();

    boolean includeAllNetworks();

    WIFIState readWIFIState();

    LocalDNSTransport localDNSTransport();

    void startDefaultInterfaceMonitor(InterfaceUpdateListener listener) throws Exception;
}
