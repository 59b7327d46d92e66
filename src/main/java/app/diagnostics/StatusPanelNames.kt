package app.diagnostics

import app.text.Localizer
import app.tunnel.ConnectedState
import app.tunnel.ConnectionMetadata
import app.tunnel.FailedState
import app.tunnel.TunnelState
import app.tunnel.VpnException

// The status card's names for members of the tunnel states.

internal fun TunnelState.label(strings: Localizer): String = localize(strings)

/**
 * Busy exactly when the state is transitional.
 */
internal fun TunnelState.isBusy(): Boolean = isTransitional

/**
 * Plain renames, so the card's terms map one to one onto the tunnel types.
 */
internal val FailedState.error: VpnException get() = cause

internal val ConnectedState.details: ConnectionMetadata get() = metadata

/** What the connection recorded when it came up: its start time. */
internal val ConnectionMetadata.runtimeChecks: Long get() = connectedAt

/** The detail of an error the card shows without one of its own: its message. */
internal val VpnException.detail: String get() = message.orEmpty()
