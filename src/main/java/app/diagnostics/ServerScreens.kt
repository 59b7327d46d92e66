package app.diagnostics

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.api.client.ApiException
import app.api.client.LatencyMode
import app.theme.ThemeColors
import app.ui.components.PrimaryButton
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The server picker: auto first, then every server with its ping; a choice is stored and the page closes. */
@Composable
fun ServersPage(viewModel: AccountViewModel, onClose: () -> Unit) {
    val strings = viewModel.localizerFlow.collectAsState()
    val servers = viewModel.servers.collectAsState()
    val recommended = viewModel.recommendedRegion.collectAsState()
    // Measured pings come from the probe manager; ServerRow falls back to the latency class where
    // none is measured.
    val pings = viewModel.container.probeManager.state.collectAsState()
    // The stored choice, empty for auto; the page closes on a new choice, so it is read once.
    val preferred = remember { mutableStateOf(viewModel.container.clientSettings.tunnelMode()) }
    // The list is built by InviteListContent from these states; onClose is passed so a choice can
    // close the page.
    LazyColumn(content = InviteListContent(viewModel, onClose, recommended, strings, servers, preferred, pings))
}

/** The referral section; the status is reloaded on entry. */
@Composable
fun ReferralPage(viewModel: AccountViewModel) {
    // Keyed on Unit, so the reload runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit, RefreshReferralAction(viewModel))
    // The flows are bridged into states for the screen; the trailing () invokes the composable it
    // returns.
    ReferralScreen(
        viewModel,
        viewModel.localizerFlow.asMutableState(),
        viewModel.referralStatus.asMutableState(),
        LocalContext.current,
        viewModel.referralLoading.asMutableState(),
        viewModel.referralError.asMutableState(),
        viewModel.codeInput.asMutableState(),
        viewModel.redeemLoading.asMutableState(),
        // The screen draws its first message line in the accent colour and the second in the danger colour.
        viewModel.redeemMessage.asMutableState(),
        viewModel.redeemError.asMutableState(),
    )()
}

/** The feedback form: the text goes out as a bug report; the report's id or the error is shown. */
@Composable
fun FeedbackPage(viewModel: AccountViewModel) {
    val strings = viewModel.localizerFlow.collectAsState()
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    var result by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        TextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !sending,
            placeholder = feedbackPlaceholder(strings),
        )
        result?.let { Text(it, color = ThemeColors.current.accent, fontSize = 12.sp, fontWeight = FontWeight.Medium) }
        error?.let { Text(it, color = ThemeColors.current.danger, fontSize = 12.sp) }
        // Off while sending and for blank text, so an empty report is never sent and a second send
        // can't start mid-flight.
        PrimaryButton(
            if (sending) strings.value.localize("sending…", "发送中…") else strings.value.localize("send", "发送"),
            enabled = !sending && text.isNotBlank(),
        ) {
            // The old outcome is cleared first, so only this send's result or error is shown.
            sending = true
            result = null
            error = null
            scope.launch {
                try {
                    val sent = viewModel.submitBugReport("feedback", text.trim(), false, viewModel.requestGeneration)
                    result = strings.value.localize("thanks, report ${sent.id} was sent.", "谢谢，报告 ${sent.id} 已发送。")
                } catch (e: ApiException) {
                    // Only ApiException becomes a message here; other failures are not caught.
                    error = e.localize(strings.value)
                } finally {
                    // In finally, so the form is enabled again whether the send worked or failed.
                    sending = false
                }
            }
        }
    }
}

/** One server choice: name and description, the measured ping or else the latency class, a mark when chosen. */
@Composable
internal fun ServerRow(
    name: String,
    description: String?,
    latency: LatencyMode,
    measuredMs: Long?,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(name, color = ThemeColors.current.primaryText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            description?.let { Text(it, color = ThemeColors.current.secondaryText, fontSize = 12.sp) }
        }
        // A measured ping wins: 42 shows "42 ms"; without one the latency class is shown in lower
        // case.
        Text(measuredMs?.let { "$it ms" } ?: latency.name.lowercase(), color = ThemeColors.current.mutedText, fontSize = 12.sp)
        // The leading space keeps the mark apart from the ping text.
        if (selected) Text(" ✓", color = ThemeColors.current.accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/** A label with its value on the right; [emphasize] sets the value in bold. */
@Composable
internal fun LabeledValue(label: String, value: String, emphasize: Boolean = false) {
    // SpaceBetween pins the label to the left edge and the value to the right.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = ThemeColors.current.secondaryText, fontSize = 12.sp)
        Text(
            value,
            color = ThemeColors.current.primaryText,
            fontSize = 12.sp,
            fontWeight = if (emphasize) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/** Puts [text] on the clipboard as plain text. */
internal fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("vallerel", text))
}

/** The flow's value as a MutableState, for screens that take their inputs so; writes still go through the flow's owner. */
@Composable
internal fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    // Keyed on the flow, so a different flow starts over from its own current value.
    val state = remember(this) { mutableStateOf(value) }
    // A write to the returned state is overwritten by the next emission and never reaches the
    // flow.
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}
