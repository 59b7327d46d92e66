/*
 * Lets libbox resolve names through the platform resolver. It answers name lookups only; raw
 * message exchange is always refused with an error code.
 */
package app.tunnel

import io.nekohasekai.libbox.ExchangeContext
import io.nekohasekai.libbox.LocalDNSTransport
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

object SystemDnsTransport : LocalDNSTransport {
    override fun raw(): Boolean = false

    override fun exchange(ctx: ExchangeContext, message: ByteArray) {
        // Every raw DNS message gets error code 4 and is not parsed.
        ctx.errorCode(4)
    }

    override fun lookup(ctx: ExchangeContext, network: String, domain: String) {
        try {
            val addresses = InetAddress.getAllByName(domain)
                .filter(
                    {
                        val address = it
                        // Unrecognised network values keep all addresses. For example, a name
                        // resolving to one IPv4 and one IPv6 address under "udp6" yields only the
                        // IPv6 one.
                        when (network) {
                            "ip4", "tcp4", "udp4" -> address is Inet4Address
                            "ip6", "tcp6", "udp6" -> address is Inet6Address
                            else -> true
                        }
                    },
                )
                .map(InetAddress::getHostAddress)
            // This is reached when resolution succeeds but the family filter removes every
            // address; it reports code 3.
            if (addresses.isEmpty()) {
                ctx.errorCode(3)
                return
            }
            // Multiple addresses are passed back as one newline-separated string.
            ctx.success(addresses.joinToString("\n"))
        } catch (e: Throwable) {
            // Any resolver failure, such as an unknown host, is reported as code 2 rather than
            // propagated.
            ctx.errorCode(2)
        }
    }
}
