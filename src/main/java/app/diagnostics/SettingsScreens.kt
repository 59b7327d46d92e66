/*
 * Builds three Compose surfaces: the main settings list, the per-app split-tunnel screen, and the
 * account panel that opens inside the settings list. Values come in from the view model's and the
 * settings store's flows through collectAsState. Each user choice goes back out either as an
 * action object (SwitchedTask, ViewModelSetter, ViewModelAction, NavigationAction,
 * MultiActionLambda) or as a route name through onNavigate. The split-tunnel screen publishes its
 * selection through LocalAppSelection, and AppRow and NoAppsHint read it from there, so both must
 * be composed under that provider. The account panel stacks sessionPanel, tunnelPanel and
 * messagePanel, and all three draw through PanelRow.
 */
package app.diagnostics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.action.NavigationAction
import app.action.ViewModelAction
import app.action.ViewModelSetter
import app.settings.SplitTunnelMode
import app.settings.ThemeMode
import app.sync.SwitchedTask
import app.text.Localizer
import app.tunnel.ConnectedState
import app.tunnel.TunnelState
import app.ui.components.ContentBox
import app.ui.components.SecondaryButton
import app.ui.theme.AppTheme

/**
 * The settings screen: language, theme, start on boot and the three switches, external links, the
 * account panel, and the buttons that lead to split tunnelling, referrals and feedback through [onNavigate].
 */
@Composable
fun SettingsContent(viewModel: AccountViewModel, onNavigate: (String) -> Unit) {
    // These are delegated reads, so each recomposition sees the current localizer and theme. The
    // choice rows below compare them by equality to decide which option is highlighted.
    val strings by viewModel.localizerFlow.collectAsState()
    val settings = viewModel.container.clientSettings
    val context = LocalContext.current
    val themeMode by settings.themeMode.collectAsState()
    // This flag lives only in this composition, so leaving the settings screen and coming back
    // starts with the account panel closed again.
    var accountOpen by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(strings.localize("settings", "设置"), color = AppTheme.colors.textSecondary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)

        SectionTitle(strings.localize("language", "语言"))
        // Each language names itself, so the english and 中文 labels are not passed through
        // localize; only the system entry is.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // SwitchedTask 25 stores the language; the view model's localizer follows the store.
            Choice("english", strings == Localizer.EN, SwitchedTask(25, viewModel, Localizer.EN))
            Choice("中文", strings == Localizer.ZH, SwitchedTask(25, viewModel, Localizer.ZH))
            Choice(strings.localize("system", "跟随系统"), strings == Localizer.SYSTEM, SwitchedTask(25, viewModel, Localizer.SYSTEM))
        }

        SectionTitle(strings.localize("theme", "主题"))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // As with language, the entry equal to the stored ThemeMode is drawn in the accent
            // colour. Tapping any entry, including the current one, runs its task again.
            Choice(strings.localize("follow system", "跟随系统"), themeMode == ThemeMode.SYSTEM, SwitchedTask(24, viewModel, ThemeMode.SYSTEM))
            Choice(strings.localize("light", "浅色"), themeMode == ThemeMode.LIGHT, SwitchedTask(24, viewModel, ThemeMode.LIGHT))
            Choice(strings.localize("dark", "深色"), themeMode == ThemeMode.DARK, SwitchedTask(24, viewModel, ThemeMode.DARK))
        }

        // Start on boot also enables or disables the boot receiver (MultiActionLambda kind 0).
        val startOnBoot = MultiActionLambda(0, viewModel, context)
        // Each switch shows the store flow's current value. Through SettingSwitch it receives the
        // negation when tapped, e.g. a row shown on sends false.
        SettingSwitch(strings.localize("start on boot", "开机启动"), settings.startOnBoot.collectAsState().value) { startOnBoot(it) }
        SettingSwitch(strings.localize("auto-connect", "自动连接"), settings.vpnAuto.collectAsState().value, ViewModelSetter(viewModel, 2))
        SettingSwitch(strings.localize("connect on boot", "开机时连接"), settings.connectOnBoot.collectAsState().value, ViewModelSetter(viewModel, 3))
        SettingSwitch(strings.localize("detailed logs", "详细日志"), settings.detailedLogs.collectAsState().value, ViewModelSetter(viewModel, 4))

        // The pages and system screens open through NavigationAction's variants.
        SectionTitle(strings.localize("links", "链接"))
        Link(strings.localize("download the app", "下载应用"), NavigationAction(context, 0))
        Link(strings.localize("battery optimisation", "电池优化"), NavigationAction(context, 5))
        Link(strings.localize("vpn settings", "VPN 设置"), NavigationAction(context, 6))
        Link(strings.localize("contact support", "联系客服"), NavigationAction(context, 7))
        Link(strings.localize("privacy policy", "隐私政策"), NavigationAction(context, 8))
        Link(strings.localize("terms of service", "服务条款"), NavigationAction(context, 9))

        // While open, the panel takes the place of the account button. Its close action sets
        // accountOpen back to false, which brings the button back.
        if (accountOpen) {
            AccountPanel(viewModel, strings) { accountOpen = false }
        } else {
            SecondaryButton(strings.localize("account", "账户")) { accountOpen = true }
        }
        // Routes are passed as plain strings, and whatever handles onNavigate must recognise apps,
        // referral and feedback.
        SecondaryButton(strings.localize("split tunneling", "分应用代理")) { onNavigate("apps") }
        SecondaryButton(strings.localize("invite friends", "邀请朋友")) { onNavigate("referral") }
        SecondaryButton(strings.localize("send feedback", "发送反馈")) { onNavigate("feedback") }
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, color = AppTheme.colors.textMuted, fontSize = 13.sp, fontWeight = FontWeight.Medium)
}

/** One option of a choice row; the chosen one is drawn in the accent colour. */
@Composable
private fun Choice(label: String, selected: Boolean, onClick: () -> Any?) {
    // The action's return value is ignored, so any () -> Any? action fits here. The 6 dp padding
    // sits inside the clickable, which widens the tap target.
    Text(
        label,
        modifier = Modifier.clickable { onClick() }.padding(vertical = 6.dp),
        color = if (selected) AppTheme.colors.accent else AppTheme.colors.textSecondary,
        fontSize = 14.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

@Composable
private fun Link(label: String, onClick: () -> Any?) {
    // This follows the same pattern as Choice, but is always drawn in the accent colour and has 4
    // dp of clickable padding.
    Text(label, modifier = Modifier.clickable { onClick() }.padding(vertical = 4.dp), color = AppTheme.colors.accent, fontSize = 14.sp)
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The whole row flips the switch.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        // With a null onCheckedChange the Switch only displays state, so taps reach the row's
        // clickable and are handled once.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** The split-tunnel selection the app rows read and toggle. */
private class AppSelection(val viewModel: AccountViewModel, val selected: MutableState<Set<String>>)

/**
 * There is no usable default, so reading this outside a provider throws. A misplaced AppRow or
 * NoAppsHint fails at once instead of showing an empty selection.
 */
private val LocalAppSelection = staticCompositionLocalOf<AppSelection> { error("no app selection") }

/**
 * Per-app split tunnelling: whether the selected apps alone use the tunnel or bypass it, a search
 * field, and the installed apps, loaded on entry, each toggled into or out of the selection.
 */
@Composable
fun PerAppProxyScreen(viewModel: AccountViewModel) {
    val strings = viewModel.localizerFlow.collectAsState()
    val context = LocalContext.current
    val splitTunnel = viewModel.container.clientSettings.splitTunnel
    val mode by splitTunnel.mode.collectAsState()
    val installed = remember { mutableStateOf<List<AppEntry>>(emptyList()) }
    val query = remember { mutableStateOf("") }
    val queryError = remember { mutableStateOf<String?>(null) }
    // The stored package set, mirrored as state; AppRow reads membership from it and passes it to
    // the toggle action.
    val selected = splitTunnel.selectedPackages.asMutableState()
    // Keyed on Unit, so the app list loads once each time the screen enters composition. Until
    // then installed is empty and the filter below yields nothing.
    LaunchedEffect(Unit) { LoadAppsAction(context, installed).invoke(this) }
    val text = query.value.trim()
    // Matches the trimmed query against label or package name, ignoring case, and an empty query
    // matches every app. Example: typing " Maps " keeps an app labelled "City Maps" and any app
    // whose package name contains "maps".
    val shown = mutableStateOf(
        installed.value.filter { it.label.contains(text, ignoreCase = true) || it.packageName.contains(text, ignoreCase = true) },
    )
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(strings.value.localize("split tunneling", "分应用代理"), color = AppTheme.colors.textSecondary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Column {
            Choice(
                strings.value.localize("only selected apps use the vpn", "仅所选应用使用 VPN"),
                mode == SplitTunnelMode.INCLUDE,
                ViewModelAction(viewModel, 13),
            )
            Choice(
                strings.value.localize("selected apps bypass the vpn", "所选应用绕过 VPN"),
                mode == SplitTunnelMode.EXCLUDE,
                ViewModelAction(viewModel, 12),
            )
        }
        // The field shows query directly, so the filter above and NoAppsHint see every value that
        // textChangeHandler writes into it.
        TextField(
            value = query.value,
            onValueChange = textChangeHandler(query, queryError),
            modifier = Modifier.fillMaxWidth(),
            placeholder = searchPlaceholder(strings),
            singleLine = true,
        )
        // A new AppSelection is built on each recomposition from the current view model and
        // selection state. The list content must stay inside this provider for its rows to read
        // it.
        CompositionLocalProvider(LocalAppSelection provides AppSelection(viewModel, selected)) {
            LazyColumn(modifier = Modifier.fillMaxWidth(), content = appListContent(shown, query))
        }
    }
}

/** One installed app; tapping the row adds it to the selection or takes it out. */
@Composable
internal fun AppRow(app: InstalledApp) {
    val selection = LocalAppSelection.current
    // Reading selected.value here ties the row to the selection, so a toggle recomposes the row
    // with the new switch state.
    val isSelected = app.packageName in selection.selected.value
    // The action is built from the membership just read, so each tap acts on the state the row
    // currently shows.
    val toggle = ToggleSelectedAppAction(isSelected, app, selection.viewModel, selection.selected)
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = toggle).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(app.label, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            Text(app.packageName, color = AppTheme.colors.textMuted, fontSize = 11.sp)
        }
        Switch(checked = isSelected, onCheckedChange = null)
    }
}

/** Shown instead of the list when no installed app matches the search. */
@Composable
internal fun NoAppsHint(query: MutableState<String>) {
    // The hint is localised through the view model held in LocalAppSelection, so it also needs the
    // split-tunnel provider.
    val strings = LocalAppSelection.current.viewModel.localizerFlow.collectAsState().value
    val text = query.value.trim()
    Text(
        if (text.isEmpty()) {
            strings.localize("no apps found.", "未找到应用。")
        } else {
            strings.localize("no apps match \"$text\".", "没有与“$text”匹配的应用。")
        },
        color = AppTheme.colors.textMuted,
        fontSize = 13.sp,
    )
}

/**
 * The signed-in account: who is signed in, the tunnel, the last sign-in message, links to the
 * account pages, and a close button.
 */
@Composable
fun AccountPanel(viewModel: AccountViewModel, strings: Localizer, onClose: () -> Unit) {
    // These are collected here rather than passed in, so the tunnel and message rows follow the
    // view model while the panel is open.
    val tunnel by viewModel.tunnelState.collectAsState()
    val message by viewModel.sessionMessage.collectAsState()
    val context = LocalContext.current
    ContentBox(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Signing out asks for confirmation first: the root shows it while serversLoading is set.
            sessionPanel(viewModel, strings) { viewModel.serversLoading.value = true }
            // The same toggleConnection call serves both connect and disconnect; tunnelPanel only
            // chooses the label.
            tunnelPanel(tunnel, strings) { viewModel.toggleConnection() }
            // The message row exists only while sessionMessage is non-null. Tapping okay sets it
            // to null, which removes the row on the next recomposition.
            message?.let { messagePanel(it, strings) { viewModel.sessionMessage.value = null } }
            Link(strings.localize("manage account", "管理账户"), NavigationAction(context, 3))
            Link(strings.localize("reset password", "重置密码"), NavigationAction(context, 4))
            // Close hands control back to the caller, which in the settings screen swaps the panel
            // back to its account button.
            SecondaryButton(strings.localize("close", "关闭"), onClick = onClose)
        }
    }
}

/** The tunnel's state, with connect or disconnect as its action. */
@Composable
fun tunnelPanel(state: TunnelState, strings: Localizer, onAction: () -> Unit) {
    // A state with isTransitional true is offered disconnect, just like a connected one. Only a
    // state that is neither connected nor transitional shows connect.
    val connected = state is ConnectedState
    PanelRow(
        strings.localize("tunnel", "隧道"),
        state.localize(strings),
        if (connected || state.isTransitional) strings.localize("disconnect", "断开") else strings.localize("connect", "连接"),
        onAction,
    )
}

/** A message, with one button to acknowledge it. */
@Composable
fun messagePanel(message: String, strings: Localizer, onAction: () -> Unit) {
    PanelRow(strings.localize("message", "消息"), message, strings.localize("okay", "好的"), onAction)
}

/** The signed-in account, with sign out as its action. */
@Composable
fun sessionPanel(viewModel: AccountViewModel, strings: Localizer, onAction: () -> Unit) {
    // A null email still shows the row, with unknown account as its value, so sign out stays
    // reachable.
    val email by viewModel.accountEmail.collectAsState()
    PanelRow(
        strings.localize("signed in as", "当前账户"),
        email ?: strings.localize("unknown account", "未知账户"),
        strings.localize("sign out", "退出登录"),
        onAction,
    )
}

@Composable
private fun PanelRow(caption: String, value: String, action: String, onAction: () -> Unit) {
    // The caption-and-value column takes all the width left after the action text, which keeps the
    // action at the right edge.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(caption, color = AppTheme.colors.textMuted, fontSize = 11.sp)
            Text(value, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
        // Only the action text is clickable, with 8 dp of padding around it as the tap area.
        Text(action, modifier = Modifier.clickable(onClick = onAction).padding(8.dp), color = AppTheme.colors.accent, fontSize = 14.sp)
    }
}
