/*
 * Holds the signed-in account's state for the UI as state flows and runs the network calls that
 * fill them: session refresh, server list, subscription, referral status and redemption, billing
 * portal and bug reports. Each request takes a generation number and checks it with
 * isCurrentRequest before starting and again after the API answers, so late answers for an old
 * generation or a signed-out user are dropped. On an UnauthorizedError, each call retries once
 * after ensureServersRefreshed, which lets only one refresh job run at a time. Sign-in state
 * changes and a sixty-second polling loop started in init drive the periodic fetches.
 */
package app.account

import app.api.client.ApiException
import app.api.client.ClientUpgradeRequiredError
import app.api.client.NotAuthenticatedError
import app.api.client.ReferralErrorCode
import app.api.client.ReferralRedeemException
import app.api.client.UnauthorizedError
import app.tunnel.ConnectedState
import app.tunnel.TunnelState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diagnostics.OpenLinkJob
import com.vallerel.client.core.api.BugReportResponse
import com.vallerel.client.core.api.ReferralStatus
import com.vallerel.client.core.api.ServerSummary
import com.vallerel.client.core.api.SubscriptionStatus
import auth.SessionState
import app.config.RefreshFailure
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.settings.SettingKey
import app.text.Localizer

class AccountViewModel(val container: ServiceContainer) : ViewModel() {
    /**
     * SharingStarted.Eagerly starts collecting as soon as the view model is built, so value reads
     * are current even with no UI subscriber; false is only the value held until the first auth
     * state arrives.
     */
    val isLoggedIn: StateFlow<Boolean> = container.authHolder.state
        .map { it.isAuthenticated }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Null only until the first state arrives from authHolder; after that it mirrors the auth
     * state.
     */
    val sessionState: StateFlow<SessionState?> = container.authHolder.state
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val accountEmail: StateFlow<String?> = container.authHolder.state
        .map { it.userEmail }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _sessionMessage = MutableStateFlow<String?>(null)
    @JvmField val sessionMessage: MutableStateFlow<String?> = _sessionMessage

    private val _signingIn = MutableStateFlow(false)
    @JvmField val signingIn: MutableStateFlow<Boolean> = _signingIn

    private val _sessionExpired = MutableStateFlow(false)
    val sessionExpired: StateFlow<Boolean> = _sessionExpired.asStateFlow()

    private val _subscriptionStatus = MutableStateFlow<SubscriptionStatus?>(null)
    @JvmField val subscriptionStatus: MutableStateFlow<SubscriptionStatus?> = _subscriptionStatus

    private val _servers = MutableStateFlow<List<ServerSummary>>(emptyList())
    @JvmField val servers: MutableStateFlow<List<ServerSummary>> = _servers

    private val _recommendedRegion = MutableStateFlow<String?>(null)
    @JvmField val recommendedRegion: MutableStateFlow<String?> = _recommendedRegion

    private val _referralStatus = MutableStateFlow<ReferralStatus?>(null)
    @JvmField val referralStatus: MutableStateFlow<ReferralStatus?> = _referralStatus

    private val _referralLoading = MutableStateFlow(false)
    val referralLoading: StateFlow<Boolean> = _referralLoading.asStateFlow()

    private val _referralError = MutableStateFlow<String?>(null)
    @JvmField val referralError: MutableStateFlow<String?> = _referralError

    private val _redeemLoading = MutableStateFlow(false)
    val redeemLoading: StateFlow<Boolean> = _redeemLoading.asStateFlow()

    private val _redeemMessage = MutableStateFlow<String?>(null)
    @JvmField val redeemMessage: MutableStateFlow<String?> = _redeemMessage

    private val _redeemError = MutableStateFlow<String?>(null)
    @JvmField val redeemError: MutableStateFlow<String?> = _redeemError

    /**
     * Shared directly from the facade rather than copied, so reads here always see the tunnel's
     * latest state.
     */
    val tunnelState: StateFlow<TunnelState> = container.facade.state

    private val _requestedPage = MutableStateFlow<FilterTab?>(null)
    @JvmField val requestedPage: MutableStateFlow<FilterTab?> = _requestedPage

    private val _dashboardRefreshing = MutableStateFlow(false)
    @JvmField val dashboardRefreshing: MutableStateFlow<Boolean> = _dashboardRefreshing

    private val _dashboardRefreshMessage = MutableStateFlow<String?>(null)
    @JvmField val dashboardRefreshMessage: MutableStateFlow<String?> = _dashboardRefreshMessage

    private val _serversLoading = MutableStateFlow(false)
    @JvmField val serversLoading: MutableStateFlow<Boolean> = _serversLoading

    /** The sign-out confirmation flag ([serversLoading]) under the name the drawer's launcher uses. */
    val dialogRequested: MutableStateFlow<Boolean> get() = serversLoading

    // Billing portal: request a portal URL from the API and return it to the
    // caller, which decides how to open it.
    private val _portalLoading = MutableStateFlow(false)
    val portalLoading: StateFlow<Boolean> = _portalLoading.asStateFlow()

    private val _portalError = MutableStateFlow<String?>(null)
    val portalError: StateFlow<String?> = _portalError.asStateFlow()

    /**
     * Returns the portal URL, or null when the user is signed out, has no access token, or the
     * call fails; the failure text goes to portalError.
     */
    suspend fun openBillingPortal(): String? {
        // Uses the current requestGeneration, so this check only tests whether the user is signed
        // in.
        if (!isCurrentRequest(requestGeneration)) return null
        val jwt = container.authHolder.accessToken() ?: return null
        _portalLoading.value = true
        _portalError.value = null
        return try {
            // The device id is read inside the try so that a failure reading the profile is also
            // caught and reported.
            val deviceId = container.sessionStore.profile().deviceId
            val response = container.apiClient.createBillingPortal(
                authToken = jwt,
                deviceId = deviceId,
                returnUrl = "https://www.vendor.example/account"
            )
            // Loading is cleared on every path before returning, so portalLoading never stays true
            // after the call ends.
            _portalLoading.value = false
            response.url
        } catch (e: ApiException) {
            // API errors are shown in the current UI language; other throwables fall back to their
            // raw message, which may be null.
            _portalError.value = e.localize(localizerFlow.value)
            _portalLoading.value = false
            null
        } catch (e: Throwable) {
            _portalError.value = e.message
            _portalLoading.value = false
            null
        }
    }
    val localizerFlow: StateFlow<Localizer> = container.clientSettings.localizer

    // Preference flows from ClientSettings
    val autoConnectEnabled: StateFlow<Boolean> = container.clientSettings.vpnAuto

    val serverRegionFlow: StateFlow<String?> = container.proxyListFetcher.serverRegion

    /**
     * Set and cleared by the sign-in collector in init; the polling loop skips its round while
     * this is false.
     */
    internal var pollingEnabled = false
    /**
     * The single in-flight token refresh shared by all retrying requests; ensureServersRefreshed
     * sets it and clears it when done.
     */
    internal var refreshJob: Job? = null
    /**
     * Held for the whole body of a refresh job, so two refresh bodies never run at the same time.
     */
    private val requestMutex = Mutex()
    /**
     * Every request is tagged with this value when it starts and compares against it again after
     * awaiting the API.
     */
    internal var requestGeneration = 0

    init {
        viewModelScope.launch {
            isLoggedIn.collect { loggedIn ->
                if (loggedIn) {
                    // When signed in and online, all three fetches run at once instead of waiting
                    // up to a minute for the first poll.
                    pollingEnabled = true
                    if (container.connectivityMonitor.isOnline()) {
                        refreshSession(false, requestGeneration)
                        fetchServerList(false, requestGeneration)
                        fetchSubscriptionStatus(false, requestGeneration)
                    }
                } else {
                    // On sign-out, polling stops and any pending refresh is cancelled before
                    // cached servers, region, subscription and probes are cleared, so no stale
                    // account data stays visible.
                    pollingEnabled = false
                    refreshJob?.cancel()
                    _servers.value = emptyList()
                    _recommendedRegion.value = null
                    _subscriptionStatus.value = null
                    container.probeManager.clearProbes()
                }
            }
        }
        // Each of these collectors runs as its own coroutine in viewModelScope, so all of them are
        // cancelled when the view model is cleared.
        viewModelScope.launch { stateWatcher(this@AccountViewModel) }
        viewModelScope.launch {
            // distinctUntilChanged means the collector sees only switches between connected and
            // not connected, not every tunnel state update.
            tunnelState.map { it is ConnectedState }.distinctUntilChanged().collect(VpnStateCollector(this@AccountViewModel, 0))
        }
        viewModelScope.launch {
            while (true) {
                // The delay comes before the first check, so the first poll runs sixty seconds
                // after creation; sign-in triggers its own immediate fetch.
                delay(60_000L)
                // Each guard uses continue, so a skipped round waits another full minute rather
                // than ending the loop.
                if (!pollingEnabled) continue
                if (!isLoggedIn.value) continue
                if (!container.connectivityMonitor.isOnline()) continue
                refreshSession(false, requestGeneration)
                fetchServerList(false, requestGeneration)
                fetchSubscriptionStatus(false, requestGeneration)
            }
        }
    }

    // region State queries

    fun flagAuthError(error: ApiException) {
        // Only a ClientUpgradeRequiredError raises sessionExpired; any other error passed here
        // changes no state.
        if (error is ClientUpgradeRequiredError) {
            _sessionExpired.value = true
        }
    }

    /** True while [generation] is the current request generation and the user is signed in. */
    fun isCurrentRequest(generation: Int): Boolean {
        return generation == requestGeneration && container.authHolder.state.value.isAuthenticated
    }

    // endregion

    // region Public API

    fun signIn(email: String, password: String) {
        viewModelScope.launch { connectTask(this@AccountViewModel, email, password) }
    }

    fun signOut() {
        viewModelScope.launch { resetTask(this@AccountViewModel) }
    }

    /**
     * Unlike signOut, this suspends the caller until the reset work finishes.
     */
    suspend fun reset() = resetTask(this)

    fun refresh() {
        viewModelScope.launch { refreshDashboardContinuation() }
    }

    /**
     * Re-uses the whole dashboard refresh rather than fetching the subscription alone.
     */
    fun refreshSubscription() = refresh()

    /** Opens the billing portal to manage the subscription. */
    suspend fun verifySubscription() = OpenLinkJob(this).invoke()

    fun toggleConnection() {
        viewModelScope.launch { tunnelStateContinuation() }
    }

    fun refreshReferrals() {
        viewModelScope.launch { sessionReconnectContinuation() }
    }

    /** The referral code as typed. */
    val codeInput = MutableStateFlow("")

    fun setCodeInput(code: String) {
        codeInput.value = code
    }

    fun redeemReferralCode(code: String) {
        viewModelScope.launch { searchTask(code, this@AccountViewModel) }
    }

    suspend fun refreshConnectivityPolicy() = retryCheck(this)

    fun markTutorialSeen() {
        container.clientSettings.setBoolean(SettingKey.TUTORIAL_SEEN, true)
    }

    // endregion

    // region Referral

    suspend fun redeemReferralCode(
        code: String,
        retried: Boolean,
        generation: Int
    ): Boolean {
        // Returns true only when the code was redeemed for the current generation; every exit path
        // clears redeemLoading.
        if (!isCurrentRequest(generation)) return false
        val jwt = container.authHolder.accessToken() ?: return false
        _redeemLoading.value = true
        _redeemMessage.value = null
        _redeemError.value = null
        try {
            val deviceId = container.sessionStore.profile().deviceId
            val response = container.apiClient.redeemReferral(code, jwt, deviceId)
            // A late answer for an old generation or a signed-out user is dropped without setting
            // a message or error.
            if (!isCurrentRequest(generation)) {
                _redeemLoading.value = false
                return false
            }
            // Integer division drops the cents: 250 credit cents shows as 2 dollars.
            val dollars = response.creditCents / 100
            _redeemMessage.value = localize(
                "code redeemed. \$${dollars} credit applied to your next invoice.",
                "兑换成功，已为你在下次账单减免 \$${dollars}。"
            )
            // Its result is not checked, so a failed status refresh still counts as a successful
            // redemption.
            fetchReferralStatus(retried = false, generation = generation)
            _redeemLoading.value = false
            return true
        } catch (e: ApiException) {
            // The retried flag limits this to one extra attempt; the recursive call passes true,
            // so a second failure is reported instead of retried again.
            if (!retried && retryAfterRefresh(e, generation)) {
                val redeemed = redeemReferralCode(code, true, generation)
                _redeemLoading.value = false
                return redeemed
            }
            flagAuthError(e)
            // Referral errors pass through mapReferralError so that known server codes get
            // specific messages.
            _redeemError.value = mapReferralError(e)
            _redeemLoading.value = false
            return false
        } catch (e: Throwable) {
            _redeemError.value = e.message
            _redeemLoading.value = false
            return false
        }
    }

    /** Fetch the signed-in user's referral status. */
    suspend fun fetchReferralStatus(retried: Boolean, generation: Int): Boolean {
        // Follows the same pattern as redemption: drop stale answers, retry once after a token
        // refresh, then show a localized error.
        if (!isCurrentRequest(generation)) return false
        val jwt = container.authHolder.accessToken() ?: return false
        _referralLoading.value = true
        _referralError.value = null
        return try {
            val deviceId = container.sessionStore.profile().deviceId
            val status = container.apiClient.getReferralStatus(jwt, deviceId)
            if (!isCurrentRequest(generation)) {
                _referralLoading.value = false
                return false
            }
            _referralStatus.value = status
            _referralLoading.value = false
            true
        } catch (e: ApiException) {
            if (!retried && retryAfterRefresh(e, generation)) {
                val fetched = fetchReferralStatus(retried = true, generation = generation)
                _referralLoading.value = false
                return fetched
            }
            flagAuthError(e)
            _referralError.value = e.localize(localizerFlow.value)
            _referralLoading.value = false
            false
        } catch (e: Throwable) {
            _referralError.value = e.message
            _referralLoading.value = false
            false
        }
    }

    /**
     * Returns false without a token; a RefreshFailure is unwrapped to its ApiException detail so
     * it can go through the shared retry and flag logic.
     */
    suspend fun refreshSession(retried: Boolean, generation: Int): Boolean {
        if (!isCurrentRequest(generation)) return false
        if (container.authHolder.accessToken() == null) return false
        return try {
            container.configStore.refresh()
            true
        } catch (e: RefreshFailure) {
            val error = e.detail
            // The second attempt never retries, so a repeated failure ends here with the error
            // flagged.
            if (retried) {
                flagAuthError(error)
                return false
            }
            if (retryAfterRefresh(error, generation)) {
                return refreshSession(retried = true, generation = generation)
            }
            flagAuthError(error)
            false
        } catch (_: Throwable) {
            // Any other failure returns false without flagging, so sessionExpired is set only for
            // API errors.
            false
        }
    }

    suspend fun retryAfterRefresh(error: ApiException, generation: Int): Boolean {
        // Only an unauthorized error is worth a token refresh; for any other API error the caller
        // flags it and stops.
        if (error !is UnauthorizedError) return false
        return ensureServersRefreshed(generation)
    }

    suspend fun fetchServerList(retried: Boolean, generation: Int): Boolean {
        // Servers, the recommended region and the probes are updated only when the answer is still
        // current.
        if (!isCurrentRequest(generation)) return false
        val jwt = container.authHolder.accessToken() ?: return false
        return try {
            val deviceId = container.sessionStore.profile().deviceId
            val response = container.apiClient.getServers(jwt, deviceId)
            if (!isCurrentRequest(generation)) return false
            _servers.value = response.servers
            _recommendedRegion.value = response.recommended

            // Pass server addresses to the ping prober unless the tunnel is connected.
            val tunnelPlan = tunnelState.value
            // Probing is skipped while connected; the addresses are passed as host and port pairs.
            if (tunnelPlan !is ConnectedState) {
                val planServers = response.servers.map { s ->
                    Pair(s.host, s.port)
                }
                container.probeManager.refresh(planServers)
            }
            true
        } catch (e: ApiException) {
            if (!retried && retryAfterRefresh(e, generation)) {
                return fetchServerList(retried = true, generation = generation)
            }
            flagAuthError(e)
            false
        } catch (_: Throwable) {
            false
        }
    }

    suspend fun ensureServersRefreshed(generation: Int): Boolean {
        // Concurrent callers share one refresh: if a job is active they wait on it and then only
        // recheck that their generation is still current, without seeing that job's result.
        if (!isCurrentRequest(generation)) return false
        val current = refreshJob
        if (current != null && current.isActive) {
            current.join()
            return isCurrentRequest(generation)
        }
        val completion = CompletableDeferred<Boolean>()
        // The job is launched in viewModelScope, not in the caller's scope, so cancelling one
        // waiting caller does not stop a refresh others may be waiting for.
        refreshJob = viewModelScope.launch {
            val refreshed = try {
                // serverRefreshJob receives the deferred and the body waits on it while still
                // holding the mutex, so the lock is held until that result is set.
                requestMutex.withLock {
                    // Refreshes the access token; the body completes the deferred itself.
                    serverRefreshJob(completion, generation)
                    completion.await()
                }
            } catch (_: Exception) {
                false
            } finally {
                // Cleared in finally so that a failed or cancelled refresh does not leave a
                // finished job in place.
                refreshJob = null
            }
            // Has no effect if the body already completed the deferred; it only sets false when an
            // exception prevented that.
            completion.complete(refreshed)
        }
        // The caller suspends on the deferred, not on the job, and gets the boolean the refresh
        // produced.
        return completion.await()
    }

    /**
     * Same pattern as the other fetches; after a successful token refresh, the result of the
     * retried call is returned.
     */
    suspend fun fetchSubscriptionStatus(retried: Boolean, generation: Int): Boolean {
        if (!isCurrentRequest(generation)) return false
        val jwt = container.authHolder.accessToken() ?: return false
        return try {
            val deviceId = container.sessionStore.profile().deviceId
            val status = container.apiClient.getSubscriptionStatus(jwt, deviceId)
            if (!isCurrentRequest(generation)) return false
            _subscriptionStatus.value = status
            true
        } catch (e: ApiException) {
            if (retried) {
                flagAuthError(e)
                return false
            }
            if (!retryAfterRefresh(e, generation)) {
                flagAuthError(e)
                return false
            }
            fetchSubscriptionStatus(retried = true, generation = generation)
        } catch (_: Throwable) {
            false
        }
    }

    /** Persists the preferred region. When the region changes while the tunnel
     *  is connected, a coroutine is launched to apply the new region. */
    fun setPreferredRegion(region: String?) {
        // Null is stored as an empty string, so comparing both sides as strings treats null and
        // empty as the same region: going from null to "" counts as no change and launches
        // nothing.
        val previous = container.clientSettings.preferredRegion()
        container.clientSettings.setString(SettingKey.PREFERRED_REGION, region ?: "")
        val changed = (region ?: "") != (previous ?: "")
        if (!changed) return
        val plan = tunnelState.value
        // A changed region is applied at once only while connected; otherwise saving the setting
        // is all that happens.
        if (plan is ConnectedState) {
            viewModelScope.launch {
                regionChangeJob()
            }
        }
    }

    // endregion

    // region Bug Report

    /**
     * Submit a free-form bug report and return the API response. On an
     * unauthorized error it retries once after a refresh; other API errors are
     * flagged and rethrown.
     */
    suspend fun submitBugReport(
        subject: String,
        body: String,
        retried: Boolean,
        generation: Int
    ): BugReportResponse {
        // Unlike the other requests this throws rather than returning false, so callers must
        // handle NotAuthenticatedError when signed out or stale.
        if (!isCurrentRequest(generation)) throw NotAuthenticatedError
        val jwt = container.authHolder.accessToken() ?: throw NotAuthenticatedError
        return try {
            val deviceId = container.sessionStore.profile().deviceId
            container.apiClient.submitBugReport(
                subject = subject,
                body = body,
                accessToken = jwt,
                deviceId = deviceId
            )
        } catch (e: ApiException) {
            if (!retried && retryAfterRefresh(e, generation)) {
                return submitBugReport(
                    subject = subject,
                    body = body,
                    retried = true,
                    generation = generation
                )
            }
            flagAuthError(e)
            // Non-API throwables are not caught here and reach the caller unchanged.
            throw e
        }
    }

    // endregion

    // region Localization helpers

    fun localize(en: String, zh: String): String {
        // Picks between the English and Chinese text using the current localizer.
        return localizerFlow.value.localize(en, zh)
    }

    /** Map a raw ApiException from the redeem endpoint to a friendly localised
     *  string. Falls through to the exception's own localize() for anything we
     *  don't explicitly recognise. */
    fun mapReferralError(error: ApiException): String {
        // Errors that are not ReferralRedeemException, or that have a null detail, go straight to
        // the generic localized message.
        val msg = (error as? ReferralRedeemException)?.detail ?: return error.localize(localizerFlow.value)
        // The first entry in enum order whose marker appears in the detail wins, so that order
        // decides the message when several markers match.
        val code = ReferralErrorCode.entries.firstOrNull { msg.contains(it.marker) }
        return when (code) {
            ReferralErrorCode.INVALID_CODE ->
                localize("that code isn't valid.", "邀请码无效。")
            ReferralErrorCode.EXHAUSTED ->
                localize("that code already has 2 redemptions.", "该邀请码已被使用 2 次。")
            ReferralErrorCode.SELF_REDEMPTION ->
                localize("you can't redeem your own code.", "不能兑换自己的邀请码。")
            ReferralErrorCode.ALREADY_REDEEMED ->
                localize("you've already redeemed a code.", "你已兑换过邀请码。")
            ReferralErrorCode.SUBSCRIBER_REFERRER ->
                localize("a referrer is already attached to your account.", "你的账号已绑定推荐人。")
            // A redeem detail with no known marker also falls back to the exception's own
            // localized message.
            null -> error.localize(localizerFlow.value)
        }
    }

    // endregion
}
