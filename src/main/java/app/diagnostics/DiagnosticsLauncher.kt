/*
 * Turns a user action into coroutine work. Index 0 builds a diagnostics text report from five
 * shared state holders, puts it on the clipboard and shows a short confirmation toast. Any other
 * index hands the same holders to DiagnosticsExporter. The path is fixed at construction, and the
 * instance can be invoked repeatedly as a plain callback.
 */
package app.diagnostics

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.account.AccountViewModel
import leakprobe.ConnectionStatus as BubbleSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.connectivity.DeviceInfo
import app.tunnel.ServiceType
import app.text.Localizer
import app.state.StateHolder

/**
 * When invoked, each holder must hold the type its position expects: service type, status,
 * localizer, device info and string. Otherwise the casts throw inside the launched coroutine.
 */
internal class DiagnosticsLauncher(
    private val scope: CoroutineScope,
    private val linkSource: AccountViewModel,
    private val title: String,
    private val context: Context,
    private val stateOne: StateHolder,
    private val stateTwo: StateHolder,
    private val stateThree: StateHolder,
    private val stateFour: StateHolder,
    private val stateFive: StateHolder,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Case 0 copies the report to the clipboard; any other index runs DiagnosticsExporter.
        when (caseIndex) {
            0 -> scope.launch {
                // Holder values are read when the coroutine body runs, which can be after invoke
                // returns, so a change made in between lands in the report.
                val report = buildDiagnosticsReport(
                    linkSource,
                    (stateOne.value as ServiceType).name,
                    (stateTwo.value as BubbleSettings).describeCheckStatus(stateThree.value as Localizer),
                    (stateFour.value as DeviceInfo).toString(),
                    stateFive.value as String,
                    title,
                )
                (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("vallerel diagnostics", report),
                )

                // The toast text comes from the localizer in the third holder, the same one that
                // describes the check status in the report.
                Toast.makeText(
                    context,
                    (stateThree.value as Localizer).localized("copied", "\u5df2\u590d\u5236"),
                    Toast.LENGTH_SHORT,
                ).show()
            }
            else -> scope.launch {
                // The exporter gets this coroutine as its scope, so its work runs as part of the
                // launched job.
                DiagnosticsExporter(linkSource, title, context, stateOne, stateTwo, stateThree, stateFour, stateFive)(this)
            }
        }
    }
}
