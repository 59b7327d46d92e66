/*
 * Implements the libbox PlatformInterface on top of an Android VpnService. openTun turns libbox
 * TunOptions into a VpnService.Builder, applies the split-tunnel settings, establishes the TUN
 * device and returns its raw descriptor to libbox. The other callbacks answer libbox queries from
 * Android system state: socket owners come from ConnectivityManager and PackageManager, CA
 * certificates from AndroidCAStore, and network snapshots are mapped to libbox interface records.
 * Default-interface monitoring only hands the listener to VpnIntents.
 */
package app.vpn

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.VpnService
import android.system.OsConstants
import android.util.Base64
import com.vallerel.client.R
import com.vallerel.client.app.ValleRelApp
import com.vallerel.client.core.tunnel.GBVpnService
import io.nekohasekai.libbox.ConnectionOwner
import io.nekohasekai.libbox.InterfaceUpdateListener
import io.nekohasekai.libbox.LocalDNSTransport
import io.nekohasekai.libbox.NetworkInterfaceIterator
import io.nekohasekai.libbox.Notification
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.StringIterator
import io.nekohasekai.libbox.TunOptions
import io.nekohasekai.libbox.WIFIState
import io.nekohasekai.libbox.NetworkInterface as LibboxNetworkInterface
import app.settings.SplitTunnelMode
import app.tunnel.NetworkInterfaceIteratorAdapter
import app.tunnel.StringIteratorAdapter
import app.tunnel.SystemDnsTransport
import app.tunnel.VpnIntents
import L1.b_2
import L1.c_2
import L1.d_2
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Collections

class VpnPlatform(private val service: GBVpnService) : PlatformInterface {

    // -- PlatformInterface --

    override fun autoDetectInterfaceControl(fd: Int) {
        // protect() exempts this socket from the VPN's own routing, so libbox's outbound
        // connections do not loop back into the tunnel.
        service.protect(fd)
    }

    override fun openTun(options: TunOptions): Int {
        // prepare() returns a consent Intent while the user has not granted VPN permission, so
        // openTun fails instead of showing the consent dialog itself.
        if (VpnService.prepare(service) != null) {
            throw IllegalStateException("missing vpn permission")
        }

        val builder = service.Builder()
            .setSession(service.getString(R.string.app_name))
            .setMtu(options.mtu)

        // Marking the VPN as not metered makes its metering depend on the underlying network.
        builder.setMetered(false)

        val inet4Address = options.inet4Address
        while (inet4Address.hasNext()) {
            val prefix = inet4Address.next()
            builder.addAddress(prefix.address(), prefix.prefix())
        }
        val inet6Address = options.inet6Address
        while (inet6Address.hasNext()) {
            val prefix = inet6Address.next()
            builder.addAddress(prefix.address(), prefix.prefix())
        }

        // DNS and both default routes are added only with autoRoute; without it no routes are set
        // and the tunnel carries no traffic.
        if (options.autoRoute) {
            builder.addDnsServer(options.dnsServerAddress.value)
            builder.addRoute("0.0.0.0", 0)
            // A failure to add the IPv6 default route is ignored, so the IPv4-only setup still
            // succeeds.
            runCatching { builder.addRoute("::", 0) }

            // Any null along this chain, or a disabled flag, skips split tunneling, and all apps
            // are routed.
            val splitTunnel = (service.applicationContext as? ValleRelApp)?.getEnv()?.clientSettings?.splitTunnel
            if (splitTunnel != null && splitTunnel.enabled?.value == true) {
                val selected = splitTunnel.selectedPackages.value
                when (splitTunnel.mode.value) {
                    SplitTunnelMode.INCLUDE -> {
                        // Always include this app itself.
                        val apps = (selected + service.packageName)
                        for (pkg in apps) {
                            // An uninstalled package makes addAllowedApplication throw, so each
                            // package is tried on its own and failures are skipped.
                            runCatching { builder.addAllowedApplication(pkg) }
                        }
                    }
                    SplitTunnelMode.EXCLUDE ->
                        for (pkg in selected) {
                            // This app is never excluded, so its own traffic stays inside the
                            // tunnel.
                            if (pkg == service.packageName) continue
                            runCatching { builder.addDisallowedApplication(pkg) }
                        }
                }
            }
        }

        // establish() returns null when the app is not prepared or the VPN permission was revoked.
        val pfd = builder.establish()
            ?: throw IllegalStateException("vpn not prepared / revoked")
        // Keep the descriptor on the service.
        service.tunInterface = pfd
        // The raw int stays valid only while the ParcelFileDescriptor kept in tunInterface remains
        // open.
        return pfd.fd
    }

    /**
     * Returning true makes libbox protect its sockets through autoDetectInterfaceControl above.
     */
    override fun usePlatformAutoDetectInterfaceControl(): Boolean = true
    override fun useProcFS(): Boolean = false

    override fun findConnectionOwner(
        ipProtocol: Int,
        sourceAddress: String,
        sourcePort: Int,
        destinationAddress: String,
        destinationPort: Int,
    ): ConnectionOwner {
        val cm = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The lookup matches the protocol and both endpoints of the socket. It returns -1 when no
        // socket matches.
        val uid = cm.getConnectionOwnerUid(
            ipProtocol,
            InetSocketAddress(sourceAddress, sourcePort),
            InetSocketAddress(destinationAddress, destinationPort),
        )
        if (uid == -1) throw IllegalStateException("connection owner not found")
        val packages = packageManager_packages(uid)
        return ConnectionOwner().apply {
            this.userId = uid
            // A uid shared by several packages gives the first package as userName, and all of
            // them as androidPackageNames.
            this.userName = packages.firstOrNull() ?: ""
            this.androidPackageNames = packages.toStringIterator()
        }
    }

    /**
     * Notifications from libbox are dropped.
     */
    override fun sendNotification(notification: Notification) {
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun systemCertificates(): StringIterator {
        val certs = mutableListOf<String>()
        // AndroidCAStore holds both system and user-installed CAs, and load(null, null) must be
        // called before any alias can be read.
        val keyStore = KeyStore.getInstance("AndroidCAStore")
        keyStore.load(null, null)
        val aliases = keyStore.aliases()
        while (aliases.hasMoreElements()) {
            val cert = keyStore.getCertificate(aliases.nextElement())
            // Each certificate becomes PEM text whose DER bytes are Base64 encoded on a single
            // line, because of NO_WRAP.
            certs += "-----BEGIN CERTIFICATE-----\n" +
                Base64.encodeToString(cert.encoded, Base64.NO_WRAP) +
                "\n-----END CERTIFICATE-----"
        }
        return certs.toStringIterator()
    }

    /**
     * The DNS cache clear request is accepted without doing anything.
     */
    override fun clearDNSCache() {
    }

    override fun closeDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
    }

    @Throws(SocketException::class, UnknownHostException::class)
    override fun getInterfaces(): NetworkInterfaceIterator {
        val cm = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val list = mutableListOf<LibboxNetworkInterface>()
        // A network is left out if it lacks link properties, capabilities, an interface name, or a
        // matching java.net interface.
        val networks = cm.allNetworks
        val allInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
        for (network in networks) {
            val linkProperties = cm.getLinkProperties(network) ?: continue
            val capabilities = cm.getNetworkCapabilities(network) ?: continue
            val name = linkProperties.interfaceName ?: continue
            val iface = allInterfaces.firstOrNull { it.name == name } ?: continue

            val boxIface = LibboxNetworkInterface().apply {
                this.name = name
                dnsServer = linkProperties.dnsServers.mapNotNull { it.hostAddress }.toStringIterator()
                // libbox interface type: wifi, cellular, ethernet, other
                type = when {
                    // The order of these checks decides a network with several transports, so one
                    // with both Wi-Fi and cellular gets 0.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 0
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 2
                    else -> 3
                }
                index = iface.index
                // getMTU can throw SocketException. In that case mtu keeps its default.
                runCatching { mtu = iface.mtu }
                val prefixes = ArrayList<String>(iface.interfaceAddresses.size)
                for (address in iface.interfaceAddresses) {
                    val ip = address.address
                    val ones = address.networkPrefixLength
                    val formatted = if (ip is Inet6Address) {
                        // Clear the interface scope id before textual serialization.
                        InetAddress.getByAddress(ip.address).hostAddress + "/${ones.toInt()}"
                    } else {
                        "${ip.hostAddress}/${ones.toInt()}"
                    }
                    prefixes.add(formatted)
                }
                addresses = prefixes.toStringIterator()
                var flags = 0
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    // Both UP and RUNNING depend only on the INTERNET capability, so a link
                    // without it reports neither flag.
                    flags = flags or (OsConstants.IFF_UP or OsConstants.IFF_RUNNING)
                }
                if (iface.isLoopback) flags = flags or OsConstants.IFF_LOOPBACK
                if (iface.isPointToPoint) flags = flags or OsConstants.IFF_POINTOPOINT
                if (iface.supportsMulticast()) flags = flags or OsConstants.IFF_MULTICAST
                this.flags = flags
                // Any network without NOT_METERED counts as metered.
                metered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            }
            list.add(boxIface)
        }
        return list.toIterator()
    }

    override fun underNetworkExtension(): Boolean = false
    override fun includeAllNetworks(): Boolean = false

    /**
     * The SSID and BSSID are always reported empty.
     */
    override fun readWIFIState(): WIFIState = WIFIState("", "")

    override fun localDNSTransport(): LocalDNSTransport = SystemDnsTransport

    override fun startDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        // The listener goes into the shared VpnIntents field, and a later call replaces an earlier
        // one.
        VpnIntents.listener = listener
    }

    private fun packageManager_packages(uid: Int): List<String> {
        val pm = service.packageManager
        // getPackagesForUid returns null for an unknown uid, which becomes an empty list.
        return pm.getPackagesForUid(uid)?.toList() ?: emptyList()
    }

    private fun List<String>.toStringIterator(): StringIterator {
        // The adapter wraps a live iterator of the list, so it can be read only once.
        return StringIteratorAdapter(iterator())
    }

    private fun List<LibboxNetworkInterface>.toIterator(): NetworkInterfaceIterator {
        // It is single-pass, like the string iterator above.
        return NetworkInterfaceIteratorAdapter(iterator())
    }
}
