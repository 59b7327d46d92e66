/*
 * Runs a VPN service that starts and stops a libbox tunnel in the foreground and publishes its
 * lifecycle through process-wide state flows. A START intent sets Connecting, shows the
 * notification and checks the config file. On an IO coroutine it then sets libbox up once per
 * process, starts a command server and loads the config as rewritten by injectTunConfig. A STOP
 * intent, any other action, a revoke and a stop request from the command server all go through
 * disconnect, which closes the server and tun descriptor and ends the service. State and error
 * live in the companion, so they outlast any one instance, and buildNotification reads them to
 * choose its text.
 */
package com.vallerel.client.core.tunnel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.app.NotificationCompat
import app.tunnel.ServiceStateCollector
import app.tunnel.ServiceType
import app.vpn.VpnPlatform
import io.nekohasekai.libbox.CommandServer
import io.nekohasekai.libbox.CommandServerHandler
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OverrideOptions
import io.nekohasekai.libbox.SetupOptions
import io.nekohasekai.libbox.SystemProxyStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Passed to Libbox.newCommandServer as its handler in startTunnel, so the override methods below
 * are reached from the command server.
 */
class GBVpnService : VpnService(), CommandServerHandler {

    /**
     * Set in startTunnel once the server has started; stopTunnel and stopWithError close it and
     * reset it to null.
     */
    private var commandServer: CommandServer? = null
    /**
     * Internal, so other code in the module can read or set it; the stop paths close it and reset
     * it to null.
     */
    internal var tunInterface: ParcelFileDescriptor? = null
    private val platformInterface = VpnPlatform(this)
    /**
     * The SupervisorJob keeps a failing child, such as a start coroutine, from cancelling the
     * collector launched in onCreate; onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var startJob: Job? = null
    private var initJob: Job? = null

    companion object {
        /**
         * Volatile, so the check outside the lock in setupLibbox sees a write made under the lock
         * on another thread.
         */
        @Volatile
        private var setupDone = false

        /**
         * Shared by every instance, and readable by other code without binding; it starts as
         * Disconnected.
         */
        private val mutableState = MutableStateFlow(ServiceType.Disconnected)
        val state = mutableState.asStateFlow()
        private val mutableError = MutableStateFlow<String?>(null)
        val error = mutableError.asStateFlow()

        fun stopServiceIntent(context: Context): Intent =
            Intent(context, GBVpnService::class.java).setAction("com.vallerel.client.action.STOP")

        /**
         * Every inbound whose type is tun gets auto_route and strict_route set to true and the
         * system stack; entries that are not objects are skipped. Example: inbounds
         * [{"type":"tun"},{"type":"mixed"}] changes only the first entry. Any parse or put failure
         * returns the input unchanged, so a malformed config still reaches libbox as it was.
         */
        fun injectTunConfig(service: GBVpnService, json: String, clashSecret: String): String {
            return try {
                val obj = JSONObject(json)
                val inbounds = obj.optJSONArray("inbounds")
                if (inbounds != null) {
                    for (i in 0 until inbounds.length()) {
                        val inbound = inbounds.optJSONObject(i) ?: continue
                        if (inbound.optString("type") != "tun") continue
                        inbound.put("auto_route", true)
                        inbound.put("strict_route", true)
                        inbound.put("stack", "system")
                    }
                }

                // Creates and attaches an empty experimental object when the config has none.
                val experimental = obj.optJSONObject("experimental") ?: JSONObject().also {
                    obj.put("experimental", it)
                }
                val clash = JSONObject()
                    .put("external_controller", "127.0.0.1:9095")
                    .put("default_mode", "rule")
                // An empty secret leaves the controller with no secret key at all.
                if (clashSecret.isNotEmpty()) {
                    clash.put("secret", clashSecret)
                }
                // Replaces any clash_api block the config already has.
                experimental.put("clash_api", clash)
                obj.toString()
            } catch (_: Throwable) {
                json
            }
        }

        /**
         * Double-checked locking: the first check skips the lock once setup has run, and the
         * second stops two racing starts from both calling Libbox.setup. The debug flag of the
         * first call stays in force for the life of the process.
         */
        fun setupLibbox(service: GBVpnService, debug: Boolean) {
            if (setupDone) return
            synchronized(GBVpnService::class.java) {
                if (setupDone) return
                val baseDir = service.filesDir.absolutePath
                val cacheDir = service.cacheDir.absolutePath
                val options = SetupOptions().apply {
                    setBasePath(baseDir)
                    setWorkingPath("$baseDir/box")
                    setTempPath(cacheDir)
                    setFixAndroidStack(true)
                    setDebug(debug)
                }
                // Creates the working directory and any missing parents before Libbox.setup runs.
                File(options.workingPath).mkdirs()
                Libbox.setup(options)
                setupDone = true
            }
        }
    }

    /**
     * Posts to the vpn_status channel, which onStartCommand creates before the first call. Tapping
     * opens the main activity by class name, and the action sends the STOP intent back here;
     * request codes 0 and 1 keep the two pending intents distinct.
     */
    internal fun buildNotification(): Notification {
        val openIntent = Intent().apply {
            component = ComponentName(this@GBVpnService, "com.vallerel.client.app.MainActivity")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val contentIntent = PendingIntent.getActivity(
            this, 0, openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val stopIntent = PendingIntent.getService(
            this, 1, stopServiceIntent(this),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val contentTitle = getString(com.vallerel.client.app.R.string.vpn_label)
        val contentText = when (state.value) {
            ServiceType.Connected -> getString(com.vallerel.client.app.R.string.vpn_active)
            ServiceType.Connecting -> getString(com.vallerel.client.app.R.string.vpn_connecting)
            ServiceType.Disconnecting -> getString(com.vallerel.client.app.R.string.vpn_connecting)
            ServiceType.Disconnected -> getString(com.vallerel.client.app.R.string.vpn_tap_to_connect)
            // Failed shows the stored error message when one is set.
            ServiceType.Failed -> error.value ?: getString(com.vallerel.client.app.R.string.state_failed)
        }

        return NotificationCompat.Builder(this, "vpn_status")
            .setSmallIcon(com.vallerel.client.app.R.drawable.ic_notification)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .addAction(0, getString(com.vallerel.client.app.R.string.stop_vpn), stopIntent)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
    }

    /**
     * Same teardown as stopTunnel, but it leaves state Failed with the message, so observers still
     * see why after the service stops.
     */
    private fun stopWithError(message: String) {
        mutableState.value = ServiceType.Failed
        mutableError.value = message
        runCatching { commandServer?.closeService() }
        runCatching { commandServer?.close() }
        commandServer = null
        runCatching { tunInterface?.close() }
        tunInterface = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Setup runs before the command server is created, and the server starts before any config is
     * loaded. Any throwable, including one from reading the file, ends the service with its message.
     */
    private fun startTunnel(debug: Boolean, configFile: File, clashSecret: String) {
        try {
            setupLibbox(this, debug)
            val server = Libbox.newCommandServer(this, platformInterface)
            server.start()
            // Stored before loading, so a stop can still close it if loading throws.
            commandServer = server
            // The config is read only here, on the IO coroutine. A file removed after the exists
            // check therefore surfaces as a start failure.
            server.startOrReloadService(injectTunConfig(this, configFile.readText(Charsets.UTF_8), clashSecret), OverrideOptions())
            // Connected is set only after the config load returns without throwing.
            mutableState.value = ServiceType.Connected
            mutableError.value = null
        } catch (t: Throwable) {
            stopWithError("start failed: ${t.message}")
        }
    }

    /**
     * Each close step has its own try, so one failure does not skip the rest. The state always
     * ends as Disconnected with no error, and the notification is removed with the service.
     */
    private fun stopTunnel() {
        runCatching { commandServer?.closeService() }
        runCatching { commandServer?.close() }
        commandServer = null
        runCatching { tunInterface?.close() }
        tunInterface = null
        mutableState.value = ServiceType.Disconnected
        mutableError.value = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * With nothing running, it just stops the service. Otherwise it marks Disconnecting at once
     * and runs the teardown on the IO scope, so the caller returns without waiting for the close
     * calls.
     */
    private fun disconnect() {
        if (state.value == ServiceType.Disconnected) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }
        mutableState.value = ServiceType.Disconnecting
        mutableError.value = null
        scope.launch {
            stopTunnel()
        }
    }

    /**
     * Tells libbox that no system proxy is available or enabled.
     */
    override fun getSystemProxyStatus(): SystemProxyStatus {
        return SystemProxyStatus().also {
            it.available = false
            it.enabled = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The collector runs for as long as the scope lives and is cancelled with it in onDestroy.
        initJob = scope.launch {
            ServiceStateCollector(this, this@GBVpnService).run()
        }
    }

    /**
     * Closes whatever is still open without changing state, then cancels the scope, which also
     * cancels a start that is still running.
     */
    override fun onDestroy() {
        runCatching { commandServer?.closeService() }
        runCatching { commandServer?.close() }
        runCatching { tunInterface?.close() }
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The system calls this when VPN permission is taken away; it is handled as an ordinary
     * disconnect.
     */
    override fun onRevoke() {
        disconnect()
        super.onRevoke()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every branch returns START_STICKY. A sticky restart delivers a null intent, which falls
        // to the else branch and disconnects.
        when (intent?.action) {
            "com.vallerel.client.action.STOP" -> {
                disconnect()
                return START_STICKY
            }

            "com.vallerel.client.action.START" -> {
                // A repeated START while Connecting or Connected is ignored, so a second tunnel is
                // never started; Failed, Disconnecting and Disconnected all go ahead.
                if (state.value == ServiceType.Connected || state.value == ServiceType.Connecting) {
                    return START_STICKY
                }
                mutableState.value = ServiceType.Connecting
                mutableError.value = null

                val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel must exist before the notification is posted; it is created once and
                // reused after that.
                if (nm.getNotificationChannel("vpn_status") == null) {
                    val ch = NotificationChannel("vpn_status", getString(com.vallerel.client.app.R.string.vpn_channel), NotificationManager.IMPORTANCE_LOW)
                    ch.description = getString(com.vallerel.client.app.R.string.vpn_channel_desc)
                    ch.setShowBadge(false)
                    nm.createNotificationChannel(ch)
                }
                val notification = buildNotification()
                // Android 14 and later require a foreground service type; the special-use type is
                // given there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(47806, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
                } else {
                    startForeground(47806, notification)
                }

                // A missing extra or file ends the service as Failed before any libbox work, after
                // it has already entered the foreground.
                val configPath = intent.getStringExtra("extra.config_path")
                if (configPath == null) {
                    stopWithError("missing config path")
                    return START_STICKY
                }
                val configFile = File(configPath)
                if (!configFile.exists()) {
                    stopWithError("config not found: $configPath")
                    return START_STICKY
                }

                val debug = intent.getBooleanExtra("extra.detailed_logs", false)
                // An absent secret becomes empty, which injectTunConfig treats as no secret.
                val clashSecret = intent.getStringExtra("extra.clash_api_secret").orEmpty()
                startJob = scope.launch {
                    startTunnel(debug, configFile, clashSecret)
                }
                return START_STICKY
            }

            else -> {
                disconnect()
                return START_STICKY
            }
        }
    }

    /**
     * A stop request from libbox takes the same path as a STOP intent.
     */
    override fun serviceStop() = disconnect()

    /**
     * Reload requests from the command server have no effect.
     */
    override fun serviceReload() {}

    override fun setSystemProxyEnabled(enabled: Boolean) {}

    override fun writeDebugMessage(message: String?) {
        // A null message is logged as empty text.
        Log.d("sing-box", message ?: "")
    }
}
