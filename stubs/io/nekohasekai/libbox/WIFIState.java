// Stand-in: sing-box libbox WIFIState: the SSID and BSSID of the current Wi-Fi network.
package io.nekohasekai.libbox;

public class WIFIState {
    private final String ssid;
    private final String bssid;

    public WIFIState(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }
}
