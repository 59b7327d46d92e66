/*
 * Builds a diagnostics report from the current state holders, saves it as a timestamped text file
 * in the cache directory and offers it through the system share chooser. The steps run in a fixed
 * order: report text, file write, content URI, send intent, chooser. A failed write ends the chain
 * after a toast, so nothing is shared.
 */
package app.diagnostics

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

import app.account.AccountViewModel
import app.state.StateHolder
import app.connectivity.DeviceInfo
import app.tunnel.ServiceType
import leakprobe.ConnectionStatus as BubbleSettings
import app.text.Localizer

/**
 * 生成诊断报告，写入缓存目录后通过系统分享面板发送。
 *
 * 写文件失败时 toast "export failed" 并直接返回。
 */
internal class DiagnosticsExporter(
    private val store: AccountViewModel,
    private val extraInfo: String,
    private val context: Context,
    private val themeMode: StateHolder,
    private val settings: StateHolder,
    private val strings: StateHolder,
    private val deviceInfo: StateHolder,
    private val logText: StateHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each holder is cast to the type the report needs, so a holder with another type throws
        // here, before any file is written.
        val preview = buildDiagnosticsReport(
            store,
            (themeMode.value as ServiceType).name,
            (settings.value as BubbleSettings).describeCheckStatus(strings.value as Localizer),
            (deviceInfo.value as DeviceInfo).toString(),
            logText.value as String,
            extraInfo,
        )
        // Locale.US keeps the stamp's digits ASCII. The stamp has one-second resolution, so two
        // exports in the same second write to the same file name.
        val stamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        val file = File(context.cacheDir, "diagnostics-$stamp.txt")
        var e: Throwable? = null
        try {
            file.writeText(preview)
        } catch (_t: Throwable) {
            e = _t
        }
        if (e != null) {
            Toast.makeText(context, "export failed: ${e.message}", Toast.LENGTH_LONG).show()
            return
        }
        // getUriForFile needs a provider declared under this authority whose paths cover the cache
        // directory; otherwise it throws.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file,
        )
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, "ValleRel diagnostics $stamp")
            // Without this grant, the app that receives the content URI could not read the file.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // Activity.
            context.startActivity(
                Intent.createChooser(share, (strings.value as Localizer).localize("share report", "\u5206\u4eab\u62a5\u544a")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        } catch (_t: Throwable) {
        }
    }
}
