/*
 * Copies recent tunnel log text to the clipboard and then shows a short localized toast. It runs
 * as a coroutine block but never reads its scope argument.
 */
package app.diagnostics

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope

import app.account.AccountViewModel
import app.state.StateHolder
import app.text.Localizer

/**
 * 读取最近的日志并复制到剪贴板，随后 toast 提示。
 */
class CopyLogsCoroutine(
    private val store: AccountViewModel,
    private val context: Context,
    private val strings: StateHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val all = store.container.tunnelLog.readRecent(1000)
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Setting the primary clip replaces any clip the clipboard already holds.
        cm.setPrimaryClip(ClipData.newPlainText("vallerel logs", all))
        Toast.makeText(context, (strings.value as Localizer).localize("copied", "\u5df2\u590d\u5236"), Toast.LENGTH_SHORT).show()
    }
}
