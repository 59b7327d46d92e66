package app.tunnel

// The names the dashboard's caption gives the in-progress states. There is no state of its own for
// Starting or Stopped: Starting is Preparing and Stopped the config fetch that follows it.
typealias Connecting = TunnelState.Connecting
typealias Disconnecting = TunnelState.Disconnecting
typealias Starting = TunnelState.Preparing
/**
 * Not the same as connection.Stopped, which is TunnelState.Idle.
 */
typealias Stopped = TunnelState.FetchingConfig
