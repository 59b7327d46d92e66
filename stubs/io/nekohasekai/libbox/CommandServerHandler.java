// Stand-in: sing-box libbox CommandServerHandler: what the command server asks of the service.
package io.nekohasekai.libbox;

public interface CommandServerHandler {
    void serviceStop() throws Exception;

    void serviceReload() throws Exception;

    SystemProxyStatus getSystemProxyStatus() throws Exception;

    void setSystemProxyEnabled(boolean enabled) throws Exception;

    void writeDebugMessage(String message);
}
