/*
 * Shares recent tunnel log text through the system share sheet: the log is read from the view
 * model's container, put into a plain-text send intent, and shown through a chooser with a
 * localized title.
 */
package app.diagnostics

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.account.AccountViewModel
import app.text.Localizer
import kotlinx.coroutines.CoroutineScope

class ShareLogsAction(
    private val viewModel: AccountViewModel,
    private val context: Context,
    private val strings: MutableState<Localizer>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val logText = viewModel.container.tunnelLog.readRecent(1000)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, logText)
            putExtra(Intent.EXTRA_SUBJECT, "ExampleVPN tunnel logs")
        }

        // NEW_TASK lets the chooser start from a context that is not an activity; runCatching
        // swallows a failure to start it, so the action then ends silently.
        runCatching {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    strings.value.localize("share logs", "分享日志")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
