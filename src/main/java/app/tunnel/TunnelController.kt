/*
 * Drives a VPN tunnel through its states and publishes them as a StateFlow. Four coroutines
 * started at construction watch network loss, screen wake-ups and the VPN service status, and turn
 * them into reconnects or state corrections. A connect runs as one job launched by launchConnect,
 * which checks permission, loads the config and starts the service. disconnect, stopAndAwait and
 * resetReconnect cancel or supersede that job. The fields connectJob, reconnectJob,
 * reconnectAttempts and disconnecting coordinate these paths, and a mutex guards the connect and
 * disconnect checks.
 */
package app.tunnel

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import app.config.ConfigStore
import auth.RetryPolicy
import app.api.client.ApiException
import app.api.client.DeviceLimitReachedError
import app.api.client.SubscriptionExpiredError
import app.api.client.UnauthorizedError
import app.config.ConfigAuthException
import app.config.ConfigException
import app.config.ConfigSnapshot
import app.config.RefreshFailure
import app.connectivity.ConnectivityCallback
import app.connectivity.ConnectivityHolder
import app.connectivity.ScreenReceiverHolder
import app.connectivity.ScreenStateReceiver
import app.log.LogLevel
import app.log.LogSource
import app.log.LogStore
import app.vpn.VpnManager
import com.vallerel.client.core.diagnostics.LeakProbeService
import com.vallerel.client.core.tunnel.GBVpnService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Owns tunnel lifecycle state and the coroutine-driven connect/disconnect/reconnect
// sequences.
class TunnelController(
    private val retryPolicy: RetryPolicy,
    private val configStore: ConfigStore,
    private val vpnManager: VpnManager,
    private val connectivityHolder: ConnectivityHolder,
    private val screenReceiverHolder: ScreenReceiverHolder,
    private val diagnostics: LeakProbeService?,
    private val appLog: LogStore,
    private val serverAddressProvider: () -> String,
    private val allowLanProvider: () -> Boolean,
    private val enabledProvider: () -> Boolean,
    private val dnsProvider: () -> String,
    extraProvider: () -> Any?,
) {
    /**
     * SupervisorJob keeps one failed child, such as a monitor loop, from cancelling the other
     * coroutines in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val _state = MutableStateFlow<TunnelState>(TunnelState.Idle)
    val state: StateFlow<TunnelState> = _state.asStateFlow()

    /**
     * Held by launchConnect and disconnect while they check the state and start or cancel work, so
     * two callers cannot both launch a connect.
     */
    private val stateMutex = Mutex()
    private var connectJob: Job? = null
    /**
     * While this job is active, runStatusMonitor ignores Disconnected reports and onLinkLost
     * starts no second reconnect.
     */
    private var reconnectJob: Job? = null
    /**
     * Works as a generation counter. Every new reconnect and every resetReconnect raises it, and
     * runReconnect goes ahead only if its own number is still the latest.
     */
    private var reconnectAttempts = 0
    /**
     * While set, a Disconnected report does not count as a drop, and a Connected report is not
     * adopted. It is set during disconnect and for the whole of runConnect.
     */
    private var disconnecting = false
    /**
     * Metadata saved when a link-loss reconnect begins. It is restored if that reconnect is reset
     * or the service fails, and cleared by resetReconnect.
     */
    private var lastTunnelInfo: ConnectionMetadata? = null

    init {
        // Network and screen listeners are registered only when the shared holder has none yet, so
        // a second controller on the same holder adds no duplicates.
        if (connectivityHolder.callback == null) {
            val cb = ConnectivityCallback(connectivityHolder)
            connectivityHolder.callback = cb
            // NOT_VPN limits the callback to underlying networks, so the tunnel's own network
            // coming up or going down is not reported.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build()
            val cm = connectivityHolder.connectivityManager.value as ConnectivityManager
            cm.registerNetworkCallback(request, cb)
        }

        // The receiver is stored on the holder only after registerReceiver returns.
        if (screenReceiverHolder.receiver == null) {
            val receiver = ScreenStateReceiver(screenReceiverHolder)
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            screenReceiverHolder.context.registerReceiver(receiver, filter)
            screenReceiverHolder.receiver = receiver
        }

        // A lost network is a link event for the link monitor.
        scope.launch { connectivityHolder.events.collect { if (it == null) screenReceiverHolder.mutableEvent.emit("link:lost") } }
        // The link and screen monitors both collect the same holder event stream and filter it by
        // the text of each event.
        scope.launch { runLinkMonitor() }
        scope.launch { runScreenMonitor() }
        scope.launch { runStatusMonitor() }
    }

    // Stops the VPN service, waits for it to report disconnected, then connects.
    suspend fun start() {
        // The stop is sent first so that any running service, for example one started at boot, is
        // fully down before a fresh connect. The wait result is ignored, so after 10 seconds the
        // connect goes ahead anyway.
        vpnManager.context.startService(VpnIntents.stopIntent(vpnManager.context))
        waitForStatus(ServiceType.Disconnected, 10_000)
        // autoConnect is true here, so the connect may proceed while the state is still
        // ReconnectingState.
        launchConnect(autoConnect = true)
    }

    /**
     * Keeps the published state in step with the service status, including changes this controller
     * did not start.
     */
    private suspend fun runStatusMonitor() {
        vpnManager.state.collect { status ->
            LogStore.info(appLog, LogSource.SYSTEM, "vpn status: $status")
            val currentState = _state.value

            when (status) {
                ServiceType.Failed -> {
                    // When the service fails during a transitional state, the pending connect is
                    // cancelled. The state falls back to the saved metadata if a reconnect had
                    // saved some, otherwise to Disconnected.
                    if (currentState.isTransitional && currentState !is ConnectedState) {
                        connectJob?.cancel()
                        val metadata = lastTunnelInfo
                        _state.value = metadata?.let { ConnectedState(it) } ?: TunnelState.Disconnected
                        connectJob = null
                    }
                }
                ServiceType.Disconnected -> {
                    // A Disconnected report caused by our own stop is ignored, and so is the stop
                    // that start() sends during a reconnect, which runs inside reconnectJob.
                    if (disconnecting || reconnectJob?.isActive == true) return@collect
                    // A drop shows as disconnected whether or not a reconnect follows.
                    if (currentState is ConnectedState) _state.value = TunnelState.Disconnected
                    // Only an enabled tunnel that was connected gets an automatic reconnect, after
                    // 3 seconds, with the next attempt number.
                    if (enabledProvider()) {
                        if (currentState is ConnectedState) {
                            _state.value = TunnelState.Disconnected
                            LogStore.info(appLog, LogSource.SYSTEM, "vpn disconnected unexpectedly; reconnecting")
                            reconnectAttempts++
                            reconnectJob = scope.launch { runReconnect(3_000L, reconnectAttempts) }
                        }
                    }
                }
                // A tunnel started elsewhere, by BootReceiver, shows as connected too.
                ServiceType.Connected -> if (!disconnecting && !currentState.isTransitional && currentState !is ConnectedState) {
                    _state.value = ConnectedState(ConnectionMetadata())
                }
                else -> {}
            }
        }
    }

    /**
     * Link events, such as the "link:lost" emitted above when the network is lost, trigger a
     * reconnect after 2 seconds.
     */
    private suspend fun runLinkMonitor() {
        screenReceiverHolder.event.collect { reason ->
            if (!reason.startsWith("link:")) return@collect
            onLinkLost(reason, 2_000L)
        }
    }

    private suspend fun runScreenMonitor() {
        screenReceiverHolder.event.collect { reason ->
            when (reason) {
                "screen_on" -> {
                    // After a screen-on event, waits 2 seconds. If lastScreenOnAt is still
                    // nonzero, it schedules a quick reconnect 500 ms later.
                    scope.launch {
                        delay(2_000L)
                        if (screenReceiverHolder.lastScreenOnAt != 0L) {
                            onLinkLost(reason, 500L)
                        }
                    }
                }
                "user_present" -> {
                    // A user_present event counts only if it comes within 1 second of the last
                    // screen-on. For example, 700 ms after it qualifies, but 1500 ms does not.
                    val sinceLastOn = SystemClock.elapsedRealtime() - screenReceiverHolder.lastScreenOnAt
                    if (sinceLastOn < 1_000) {
                        onLinkLost(reason, 500L)
                    }
                }
            }
        }
    }

    /**
     * Synchronized with resetReconnect on this instance, so the counter increment and the
     * reconnectJob assignment in the two methods do not interleave.
     */
    @Synchronized
    private fun onLinkLost(reason: String, delayMs: Long) {
        // Only a connected, enabled tunnel is reconnected, and only when no reconnect is already
        // active.
        if (!enabledProvider() || _state.value !is ConnectedState) return
        // Don't spawn another reconnect while one is already running.
        val active = reconnectJob
        if (active?.isActive == true) return

        // Remember the connection metadata so a reset can restore it.
        val current = _state.value
        if (current is ConnectedState && current.metadata != null) {
            lastTunnelInfo = current.metadata
        }

        // Example: with reconnectAttempts at 3, this attempt becomes 4. If resetReconnect runs
        // during the delay, the counter reaches 5 and runReconnect returns without restarting.
        val attempt = ++reconnectAttempts
        _state.value = ReconnectingState(reason)
        LogStore.info(appLog, LogSource.SYSTEM, "$reason; reconnecting")
        reconnectJob = scope.launch { runReconnect(delayMs, attempt) }
    }

    // Waits, then restarts the tunnel unless a newer reset or reconnect has superseded this attempt.
    private suspend fun runReconnect(delayMs: Long, attempt: Int) {
        // The delay lets a flapping link or a waking device settle before the tunnel is torn down.
        delay(delayMs)
        if (attempt != reconnectAttempts) return
        start()
    }

    // Loads the config; on an unauthorized failure refreshes once and retries.
    private suspend fun prepareConfig(): ConfigSnapshot {
        try {
            return configStore.load()
        } catch (failure: RefreshFailure) {
            // Only an unauthorized refresh failure gets one token refresh and a second load; any
            // other failure reaches runConnect as its API error, a failure of the second load as is.
            if (failure.detail !is UnauthorizedError) throw failure.detail
            retryPolicy.refreshCoalesced()
        }
        return configStore.load()
    }

    /**
     * Moves the state through Preparing, FetchingConfig, CheckingConfig and Connecting to
     * Connected. Any failure publishes a FailedState with a mapped error instead of throwing.
     */
    private suspend fun runConnect() {
        disconnecting = true
        try {
            _state.value = TunnelState.Preparing
            LogStore.info(appLog, LogSource.APP, "connect requested")
            // Without VPN permission, no config is fetched and the service is not started.
            val permitted = vpnManager.ensurePermission()
            if (!permitted) {
                _state.value = FailedState(VpnPermissionDeniedException.INSTANCE)
                return
            }
            _state.value = TunnelState.FetchingConfig
            val snapshot = try {
                prepareConfig()
            } catch (e: ConfigAuthException) {
                _state.value = FailedState(NotAuthenticatedException.INSTANCE)
                return
            } catch (e: ConfigException) {
                _state.value = FailedState(InvalidConfig(e.message ?: "config"))
                return
            }
            LogStore.info(
                appLog,
                LogSource.APP,
                "config persisted (profile=${snapshot.profile}, v=${snapshot.version})",
            )
            _state.value = TunnelState.CheckingConfig
            delay(50)
            // The diagnostics hook runs before the tunnel is started, and it is skipped when no
            // diagnostics service was given.
            diagnostics?.rememberIp()
            _state.value = TunnelState.Connecting
            val absolutePath = snapshot.file.absolutePath
            val serverAddress = serverAddressProvider()
            val allowLan = allowLanProvider()
            vpnManager.startTunnel(absolutePath, serverAddress, dnsProvider(), allowLan)
            // Waits up to 30 seconds. An early Failed status also ends the wait with false.
            val connected = waitForStatus(ServiceType.Connected, 30_000)
            if (!connected) {
                // The engine's last error is shown if there is one. For example, with no error the
                // message reads "tunnel failed to come up: timeout".
                val detail = vpnManager.lastError.value
                _state.value = FailedState(
                    EngineStartFailed("tunnel failed to come up: " + (detail ?: "timeout"))
                )
                return
            }
            _state.value = ConnectedState(ConnectionMetadata())
            LogStore.info(appLog, LogSource.APP, "connected")
            // The status check runs in its own coroutine, so the connect job finishes without
            // waiting for it.
            scope.launch { diagnostics?.checkStatus() }
        } catch (e: UnauthorizedError) {
            // API errors rethrown by prepareConfig land here. Catch clauses are tried in order, so
            // the specific errors are matched before ApiException and the final Throwable.
            _state.value = FailedState(NotAuthenticatedException.INSTANCE)
        } catch (e: SubscriptionExpiredError) {
            _state.value = FailedState(SubscriptionExpiredException.INSTANCE)
        } catch (e: DeviceLimitReachedError) {
            _state.value = FailedState(DeviceLimitReachedException.INSTANCE)
        } catch (e: ApiException) {
            _state.value = FailedState(UnknownError(e.message ?: "api"))
        } catch (e: CancellationException) {
            // A cancelled connect is no failure: whoever cancelled it sets the state.
            throw e
        } catch (e: Throwable) {
            _state.value = FailedState(UnknownError(e.message ?: "unknown"))
            appLog.log(LogSource.APP, LogLevel.ERROR, "unknown error: ${e.message}")
        } finally {
            // Cleared whether the connect succeeded, failed or was cancelled.
            disconnecting = false
        }
    }

    /**
     * Polls the service status every 150 ms against the wall clock. Each status is logged once
     * when it changes. It returns true on the expected status and false on Failed or on timeout.
     */
    private suspend fun waitForStatus(expected: ServiceType, timeoutMs: Long): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        var previousStatus: ServiceType? = null
        while (System.currentTimeMillis() < deadline) {
            val currentStatus = vpnManager.state.value
            if (currentStatus != previousStatus) {
                LogStore.info(appLog, LogSource.SYSTEM, "vpn status: $currentStatus")
                previousStatus = currentStatus
            }
            if (currentStatus == expected) return true
            if (currentStatus == ServiceType.Failed) return false
            delay(150)
        }
        return false
    }

    // Starts a connect unless one is already running or the tunnel is up or busy;
    // an automatic connect may replace a pending reconnect.
    suspend fun launchConnect(autoConnect: Boolean) {
        // A user-initiated connect first cancels any pending reconnect and restores or clears the
        // state.
        if (!autoConnect) resetReconnect()
        stateMutex.withLock {
            if (connectJob?.isActive == true) return
            if (_state.value is ConnectedState) return
            // A transitional state blocks a new connect, except for an automatic connect during
            // ReconnectingState, which is how runReconnect gets through.
            if (_state.value.isTransitional && !(autoConnect && _state.value is ReconnectingState)) return

            connectJob = scope.launch { runConnect() }
        }
        // The join happens after the lock is released, so disconnect can take the mutex and cancel
        // this connect while it runs.
        connectJob?.join()
        connectJob = null
    }

    suspend fun disconnect() {
        resetReconnect()
        stateMutex.withLock {
            // For a connect still in progress, the job is cancelled and awaited before the service
            // is stopped. A cancelled runConnect leaves the state to be set here.
            if (_state.value.isTransitional && _state.value !is ConnectedState) {
                connectJob?.cancel()
                connectJob?.join()
                stopServiceIfStarted()
                _state.value = TunnelState.Disconnected
                return
            }
            if (_state.value !is ConnectedState) return
            disconnecting = true
            _state.value = TunnelState.Disconnecting
            LogStore.info(appLog, LogSource.APP, "disconnect requested")
            vpnManager.context.startService(VpnIntents.stopIntent(vpnManager.context))
            // The state becomes Disconnected even if the service does not report Disconnected
            // within 10 seconds.
            waitForStatus(ServiceType.Disconnected, 10_000)
            _state.value = TunnelState.Disconnected
            disconnecting = false
        }
    }

    /**
     * Unlike disconnect, this does not take the mutex. A ConnectedState is not changed here,
     * although the service is stopped.
     */
    suspend fun stopAndAwait() {
        resetReconnect()
        connectJob?.cancel()
        connectJob?.join()
        stopServiceIfStarted()
        if (_state.value.isTransitional && _state.value !is ConnectedState) {
            _state.value = TunnelState.Disconnected
        }
    }

    // A cancelled connect may already have started the service: it is stopped too.
    private fun stopServiceIfStarted() {
        // Sends the stop only while the service reports something other than Disconnected.
        if (vpnManager.state.value != ServiceType.Disconnected) {
            vpnManager.context.startService(VpnIntents.stopIntent(vpnManager.context))
        }
    }

    @Synchronized
    private fun resetReconnect() {
        val isReconnecting = _state.value is ReconnectingState
        // Raising the counter invalidates any runReconnect already past its cancellation point, as
        // runReconnect compares it with its own attempt number.
        reconnectAttempts++
        reconnectJob?.cancel()
        reconnectJob = null
        if (isReconnecting) {
            val info = lastTunnelInfo
            // An interrupted reconnect returns to ConnectedState only if the service is still
            // connected and metadata was saved. Otherwise the state becomes Disconnected.
            _state.value = if (vpnManager.state.value == ServiceType.Connected && info != null) {
                ConnectedState(info)
            } else {
                TunnelState.Disconnected
            }
        }
        lastTunnelInfo = null
    }
}
