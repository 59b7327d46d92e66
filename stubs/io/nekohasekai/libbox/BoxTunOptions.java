// Stand-in: sing-box libbox's TunOptions built from the config's tun inbound.
package io.nekohasekai.libbox;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BoxTunOptions implements TunOptions {
    private final int mtu;
    private final boolean autoRoute;
    private final List<RoutePrefix> inet4 = new ArrayList<>();
    private final List<RoutePrefix> inet6 = new ArrayList<>();

    /** Reads `address` (or the older `inet4_address`/`inet6_address`), `mtu` and `auto_route`. */
    BoxTunOptions(JSONObject inbound) throws Exception {
        mtu = inbound.optInt("mtu", 9000);
        autoRoute = inbound.optBoolean("auto_route", false);
        for (String key : new String[] {"address", "inet4_address", "inet6_address"}) {
            for (String entry : strings(inbound, key)) {
                RoutePrefix prefix = parsePrefix(entry);
                (prefix.address().contains(":") ? inet6 : inet4).add(prefix);
            }
        }
        if (inet4.isEmpty() && inet6.isEmpty()) {
            throw new IllegalArgumentException("tun inbound: missing address");
        }
        if (mtu <= 0) {
            throw new IllegalArgumentException("tun inbound: invalid mtu " + mtu);
        }
    }

    /** A listable option: one string or an array of strings. */
    private static List<String> strings(JSONObject object, String key) {
        List<String> values = new ArrayList<>();
        JSONArray array = object.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                values.add(array.optString(i));
            }
        } else if (!object.optString(key).isEmpty()) {
            values.add(object.optString(key));
        }
        return values;
    }

    private static RoutePrefix parsePrefix(String text) throws Exception {
        IllegalArgumentException invalid = new IllegalArgumentException("tun inbound: invalid address prefix '" + text + "'");
        String[] parts = text.split("/", -1);
        // Only literals: a name here must not send a DNS query.
        if (parts.length != 2 || !parts[1].matches("\\d{1,3}")
            || !parts[0].matches("\\d{1,3}(\\.\\d{1,3}){3}|[0-9a-fA-F:][0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            throw invalid;
        }
        byte[] raw = new byte[4];
        if (parts[0].contains(":")) {
            raw = InetAddress.getByName(parts[0]).getAddress();
        } else {
            String[] octets = parts[0].split("\\.");
            for (int i = 0; i < 4; i++) {
                int octet = Integer.parseInt(octets[i]);
                if (octet > 255) {
                    throw invalid;
                }
                raw[i] = (byte) octet;
            }
        }
        int bits = Integer.parseInt(parts[1]);
        if (bits > raw.length * 8) {
            throw invalid;
        }
        return new RoutePrefix(InetAddress.getByAddress(raw).getHostAddress(), bits);
    }

    @Override
    public int getMTU() {
        return mtu;
    }

    @Override
    public RoutePrefixIterator getInet4Address() {
        return iterator(inet4);
    }

    @Override
    public RoutePrefixIterator getInet6Address() {
        return iterator(inet6);
    }

    @Override
    public boolean getAutoRoute() {
        return autoRoute;
    }

    /** The address after the first IPv4 one, inside its prefix, is the DNS server in the tunnel. */
    @Override
    public StringBox getDNSServerAddress() throws Exception {
        if (inet4.isEmpty()) {
            throw new IllegalStateException("need one IPv4 address on the tun for the DNS server");
        }
        RoutePrefix first = inet4.get(0);
        if (first.prefix() == 32) {
            throw new IllegalStateException("need one more IPv4 address in " + first.address() + "/32 for the DNS server");
        }
        byte[] raw = InetAddress.getByName(first.address()).getAddress();
        int address = (raw[0] & 0xff) << 24 | (raw[1] & 0xff) << 16 | (raw[2] & 0xff) << 8 | (raw[3] & 0xff);
        int next = address + 1;
        int mask = first.prefix() == 0 ? 0 : -1 << (32 - first.prefix());
        if ((next & mask) != (address & mask)) {
            throw new IllegalStateException("no address after " + first.address() + " in its /" + first.prefix());
        }
        return new StringBox(InetAddress.getByAddress(new byte[] {
            (byte) (next >>> 24), (byte) (next >>> 16), (byte) (next >>> 8), (byte) next}).getHostAddress());
    }

    private static RoutePrefixIterator iterator(List<RoutePrefix> prefixes) {
        java.util.Iterator<RoutePrefix> it = prefixes.iterator();
        return new RoutePrefixIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public RoutePrefix next() {
                return it.next();
            }
        };
    }
}
