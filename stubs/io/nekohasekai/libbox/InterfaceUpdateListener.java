// Stand-in: sing-box libbox InterfaceUpdateListener: told when the default network interface changes.
package io.nekohasekai.libbox;

public interface InterfaceUpdateListener {
    void updateDefaultInterface(String interfaceName, int interfaceIndex, boolean isExpensive, boolean isConstrained);
}
