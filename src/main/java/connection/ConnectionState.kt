package connection

import app.tunnel.ConnectedState
import app.tunnel.DeviceLimitReachedException
import app.tunnel.FailedState
import app.tunnel.NotAuthenticatedException
import app.tunnel.ReconnectingState
import app.tunnel.SubscriptionExpiredException
import app.tunnel.TunnelState
import app.tunnel.VpnException
import app.tunnel.VpnPermissionDeniedException

// The status card's names for the tunnel states and errors.
typealias ConnectionState = TunnelState
typealias AwaitingPermission = TunnelState.Preparing
typealias FetchingRoute = TunnelState.FetchingConfig
typealias CheckingConfig = TunnelState.CheckingConfig
/**
 * StartingTunnel is Connecting, whereas app.tunnel.Starting is Preparing.
 */
typealias StartingTunnel = TunnelState.Connecting
typealias Connected = ConnectedState
typealias Reconnecting = ReconnectingState
typealias Stopping = TunnelState.Disconnecting
/**
 * Idle here, whereas app.tunnel.Stopped is FetchingConfig.
 */
typealias Stopped = TunnelState.Idle
typealias Disconnected = TunnelState.Disconnected
typealias Failed = FailedState

typealias SignInRequired = NotAuthenticatedException
typealias SubscriptionExpired = SubscriptionExpiredException
typealias DeviceLimitReached = DeviceLimitReachedException
/**
 * Qualified because these aliases reuse the app.tunnel class names.
 */
typealias InvalidConfig = app.tunnel.InvalidConfig
typealias PermissionDenied = VpnPermissionDeniedException
/**
 * EngineExited below is the same type, so the two cannot be told apart by type.
 */
typealias EngineStartFailed = app.tunnel.EngineStartFailed

/** The engine's one failure: it did not come up, or quit before it was up. */
typealias EngineExited = app.tunnel.EngineStartFailed

/** Any other tunnel error (unknown errors, and those the card does not name). */
typealias UnexpectedError = VpnException
