// Stand-in: sing-box libbox CommandServer: opens the tun through the platform and serves the clash API on loopback.
package io.nekohasekai.libbox;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain engine: it forwards no traffic. While a service runs, the tun is open (the app owns its
 * descriptor), the bytes read from it are counted, and the clash API answers on the configured
 * controller address.
 */
public class CommandServer {
    private final CommandServerHandler handler;
    private final PlatformInterface platform;
    private InterfaceUpdateListener monitor;
    private TunReader reader;
    private ClashApiServer clashApi;

    CommandServer(CommandServerHandler handler, PlatformInterface platform) {
        this.handler = handler;
        this.platform = platform;
    }

    /** The real server opens a command socket for status clients here; the app has none. */
    public void start() throws Exception {
    }

    /** Returns once the tun is open and the clash API listens; throws on a bad config or when openTun fails. */
    public synchronized void startOrReloadService(String configContent, OverrideOptions options) throws Exception {
        // options is never read in this stub, unlike libbox, which applies its overrides to the
        // service it starts.
        stopService();
        try {
            JSONObject config;
            try {
                config = new JSONObject(configContent);
            } catch (JSONException e) {
                throw new IllegalArgumentException("decode config: " + e.getMessage());
            }
            JSONArray inbounds = config.optJSONArray("inbounds");
            BoxTunOptions tun = null;
            for (int i = 0; inbounds != null && i < inbounds.length() && tun == null; i++) {
                JSONObject inbound = inbounds.optJSONObject(i);
                if (inbound != null && "tun".equals(inbound.optString("type"))) {
                    tun = new BoxTunOptions(inbound);
                }
            }
            JSONObject experimental = config.optJSONObject("experimental");
            JSONObject clash = experimental == null ? null : experimental.optJSONObject("clash_api");
            String controller = clash == null ? "" : clash.optString("external_controller");
            InetSocketAddress address = controller.isEmpty() ? null : ClashApiServer.address(controller);
            JSONArray outbounds = config.optJSONArray("outbounds");

            monitor = (name, index, expensive, constrained) -> debug("default interface " + name + " (" + index + ")");
            platform.startDefaultInterfaceMonitor(monitor);
            if (tun != null) {
                int fd = platform.openTun(tun);
                reader = TunReader.start(fd);
                debug("tun opened, fd " + fd);
            }
            if (address != null) {
                clashApi = new ClashApiServer(address, clash.optString("secret"),
                    outbounds == null ? new JSONArray() : outbounds, reader == null ? new AtomicLong() : reader.uploaded);
                debug("clash api listening on " + controller);
            }
        } catch (Exception e) {
            stopService();
            throw e;
        }
    }

    /** Stops the running service, if any; returns at once. */
    public void closeService() throws Exception {
        stopService();
    }

    public void close() {
        stopService();
    }

    private synchronized void stopService() {
        if (clashApi != null) {
            clashApi.stop();
            clashApi = null;
        }
        if (reader != null) {
            reader.stop();
            reader = null;
        }
        if (monitor != null) {
            try {
                platform.closeDefaultInterfaceMonitor(monitor);
            } catch (Exception ignored) {
            }
            monitor = null;
        }
    }

    private void debug(String message) {
        if (Libbox.debug()) {
            handler.writeDebugMessage(message);
        }
    }
}
