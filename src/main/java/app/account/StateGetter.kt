/*
 * Turns one container read into a zero-argument callback, chosen by kind on each invoke and cast
 * unchecked to T. Kinds 3, 8 and 9 all yield the API secret; kind 10 and any other unlisted kind
 * yield the tunnel mode.
 */
package app.account

/** Reads one value from [owner]; [kind] selects which. */
class StateGetter<T>(
    val owner: ServiceContainer,
    val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> owner.sessionStore.current()
        1 -> owner.clientSettings.vpnAuto.value
        2 -> owner.clientSettings.connectOnBoot.value
        3 -> owner.getOrCreateSecret()
        4 -> owner.storageDirs.cacheDir().absolutePath
        // An empty token becomes null, just like a missing one.
        5 -> owner.authHolder.accessToken()?.takeIf { it.isNotEmpty() }
        6 -> owner.clientSettings.tunnelMode()
        7 -> owner.clientSettings.tunnelProtocol.value.key
        8 -> owner.getOrCreateSecret()
        9 -> owner.getOrCreateSecret()
        else -> owner.clientSettings.tunnelMode()
    } as T
}
