package com.vallerel.client.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import app.account.AccountViewModel
import app.account.ActivityAccessor
import app.account.ActivityCallbacks
import app.account.BootReceiverEnabler
import app.account.ThemeComposable
import app.account.ViewModelFactory
import app.account.dashboardLaunchContinuation
import app.activity.ActivityResult
import common.SplashHost
import splash.SplashViewListener

/**
 * The launcher: it shows the root screen, asks for VPN consent when the tunnel needs it and for
 * notification permission, keeps the boot receiver in line with the start-on-boot setting and
 * auto-connects when that is set.
 */
class MainActivity : ComponentActivity() {
    /**
     * Lazy, because the application is not attached yet when the activity's fields are
     * initialized.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val app: Lazy<ValleRelApp> = lazy(ActivityAccessor(this, 0) as () -> ValleRelApp)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModel: Lazy<AccountViewModel> = lazy(ActivityAccessor(this, 1) as () -> AccountViewModel)

    /** Receives the result of the consent screen this activity launched. */
    var authProvider: ((ActivityResult) -> Unit)? = null

    fun appInstance(): ValleRelApp = application as ValleRelApp

    fun createViewModel(): AccountViewModel = ViewModelFactory(app.value.getEnv()).create(AccountViewModel::class.java) as AccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (window.decorView as ViewGroup).setOnHierarchyChangeListener(SplashViewListener(SplashHost(), this))
        // Both launchers are registered in onCreate because registerForActivityResult must run
        // before the activity starts.
        val consent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ActivityCallbacks(this, 0).onResult(it)
        }
        val notifications = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            ActivityCallbacks(this, 1).onResult(it)
        }
        // The VPN manager asks for consent through this activity; the answer completes its request.
        val vpn = app.value.getEnv().vpnManager
        // authProvider is set just before launching, so the result answers this request.
        // pendingResult is cleared after completing so a later result cannot complete it again.
        vpn.consentLauncher = { intent ->
            authProvider = { result ->
                vpn.pendingResult?.complete(result.resultCode == RESULT_OK)
                vpn.pendingResult = null
            }
            consent.launch(intent)
        }
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). Earlier
        // versions need no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notifications.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        BootReceiverEnabler(this, null).invoke(null, null)
        dashboardLaunchContinuation(this)
        setContent(ThemeComposable(this, 0) as @Composable () -> Unit)
    }

    override fun onDestroy() {
        // Cleared so no consent screen is launched through this destroyed activity. Until another
        // activity sets it, ensurePermission returns false.
        app.value.getEnv().vpnManager.consentLauncher = null
        super.onDestroy()
    }
}
