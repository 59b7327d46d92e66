/*
 * Composes the status panel as a padded column. The column holds a header row (status label,
 * weighted spacer, status pill), a large title from `state.label`, then one detail section picked
 * from the `ConnectionState`. `Connected` shows route, server, ping, traffic and runtime checks.
 * `Failed` shows a danger-coloured message for its error type, busy states show a progress hint,
 * and `Disconnected` or `Stopped` with a known last-connected time shows how long ago that was.
 * Every section and optional row sits in its own replace group, opened and closed even when empty.
 * The two reusable nodes are closed with `endGroup(true)`, inner row first.
 */
package app.diagnostics

import com.vallerel.client.core.api.ServerSummary
import composeutil.NodeHelpers
import connection.AwaitingPermission
import connection.CheckingConfig
import connection.Connected
import connection.ConnectionState
import connection.DeviceLimitReached
import connection.Disconnected
import connection.EngineExited
import connection.EngineStartFailed
import connection.Failed
import connection.FetchingRoute
import connection.InvalidConfig
import connection.PermissionDenied
import connection.Reconnecting
import connection.SignInRequired
import connection.StartingTunnel
import connection.Stopped
import connection.Stopping
import connection.SubscriptionExpired
import app.tunnel.TrafficStats
import connection.UnexpectedError
import app.text.Localizer
import layout.Arrangements
import layout.ColumnPolicies
import layout.Layouts
import layout.RowPolicies
import layout.SizeModifiers
import layout.WeightModifier
import material.TextComposable
import node.UiNodeOps
import ping.PingResult
import runtime.GroupComposer
import runtime.NodeUpdater
import text.TextWeight
import theme.AppTheme
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import units.TextUnits
import widgets.Dividers

/**
 * Status panel body: a header row with the status label and pill, the state title, then the detail
 * rows that depend on the current connection state.
 */
class StatusPanelContent(
    val state: ConnectionState,
    val strings: Localizer,
    val activeServer: ServerSummary?,
    val lastServer: ServerSummary?,
    val cachedServer: ServerSummary?,
    val pingResults: Map<String, PingResult>,
    val trafficStats: TrafficStats,
    val lastConnectedMillis: Long?,
) : (GroupComposer, Int) -> Unit {
    override fun invoke(composer: GroupComposer, changed: Int) {
        // When `shouldExecute` returns false, the whole body is skipped through `skipToGroupEnd`
        // below. It receives bit 0 of `changed` and whether the low two bits differ from 2; for
        // example, `changed` = 2 gives 0 and false, and `changed` = 5 gives 1 and true.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Computed once and used to pick the first branch; the later cast to `Connected`
            // depends on this check.
            val isConnected = state is Connected
            // Outer column node.
            val columnModifier = Layouts.padding(EmptyModifier.INSTANCE, 20f)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
            // The key hash, locals and materialized modifier are read before the node is started,
            // then written to it by the setters after creation or reuse.
            val columnKeyHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentLocals()
            val materializedColumn = ComposedModifiers.materialize(composer, columnModifier)
            val nodeConstructor = UiNodeOps.CONSTRUCTOR
            // On the first composition (`inserting`) a new node is built from
            // `UiNodeOps.CONSTRUCTOR`; otherwise the existing node is reused and the setters
            // update it in place. This column node stays open until the final `endGroup(true)`.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            // Setters run as measure policy, locals, key hash, apply hint, then modifier; the row
            // below repeats this sequence.
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, composer, columnPolicy)
            NodeUpdater.set(UiNodeOps.SET_LOCALS, composer, columnLocals)
            NodeUpdater.setKeyHash(composer, columnKeyHash, UiNodeOps.SET_KEY_HASH)
            NodeUpdater.applyHint(composer, UiNodeOps.APPLY_HINT)
            NodeUpdater.set(UiNodeOps.SET_MODIFIER, composer, materializedColumn)
            // Header + status pill.
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.START, Alignments.CENTER_VERTICALLY, composer, 48)
            val rowKeyHash = composer.compoundKeyHash.hashCode()
            val rowLocals = composer.currentLocals()
            val materializedRow = ComposedModifiers.materialize(composer, EmptyModifier.INSTANCE)
            // A second reusable node, nested inside the column and built from the same
            // constructor; it is closed by the `endGroup(true)` after the pill.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, composer, rowPolicy)
            NodeUpdater.set(UiNodeOps.SET_LOCALS, composer, rowLocals)
            // Performs in one call the key-hash and apply-hint steps that the column does as two
            // separate `NodeUpdater` calls.
            NodeHelpers.setKeyHashAndApply(rowKeyHash, composer, UiNodeOps.SET_KEY_HASH, composer, UiNodeOps.APPLY_HINT)
            NodeUpdater.set(UiNodeOps.SET_MODIFIER, composer, materializedRow)
            // Small muted header label at 11 sp with 0.6 letter spacing; `localize` gets the
            // English text and an escaped counterpart.
            TextComposable.text(
                strings.localize("status", "\u72b6\u6001"),
                null,
                AppTheme.colors(composer).muted,
                TextUnits.sp(11),
                TextWeight.LABEL,
                null,
                TextUnits.spDecimal(0.6),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                102260736,
                0,
                261802
            )
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // The weighted spacer separates the label from the pill within the row.
            Layouts.spacer(composer, WeightModifier(1f, true))
            DashboardComponents.statusPill(state, composer, 0)
            // Closes the row node, so the spacer and title that follow are children of the column,
            // not of the row.
            composer.endGroup(true)
            Layouts.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 8f))
            // Large 28 sp title taken from the state's own label, with negative letter spacing.
            TextComposable.text(
                state.label(strings),
                null,
                AppTheme.colors(composer).text,
                TextUnits.sp(28),
                TextWeight.TITLE,
                null,
                TextUnits.spDecimal(-0.7),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                1597440,
                0,
                261802
            )
            Layouts.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 12f))
            // Branches are tried in order: connected, failed, busy, then last-connected info, else
            // an empty group. A state that matches more than one test gets only the first matching
            // section.
            if (isConnected) {
                // Each branch opens a replace group under its own distinct key, and every path
                // through it ends that group before leaving.
                composer.startReplaceGroup(-1404807802)
                Dividers.divider(null, composer, 0, 1)
                Layouts.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 8f))
                // Prefer the active server, then the last one, then the cached one.
                val recent = activeServer ?: lastServer ?: cachedServer
                val routeLabel = strings.localize("route", "\u7ebf\u8def")
                // The route of the chosen server is shown lowercased. If no server is known, or
                // its route is null, the localized "auto" text is shown instead.
                val routeValue = recent?.route
                    ?.lowercase()
                    ?: strings.localize("auto", "\u81ea\u52a8")
                DashboardComponents.detailRow(routeLabel, routeValue, composer, 0)
                val serverLabel = strings.localize("server", "\u670d\u52a1\u5668")
                // Only an active server is shown by bare name. A last or cached server is prefixed
                // with the localized "auto" text and a middle dot; for example, no active server
                // and a last server named "X" gives "auto · X".
                val serverValue = when {
                    activeServer != null -> activeServer.name
                    lastServer != null -> "${strings.localize("auto", "\u81ea\u52a8")} \u00b7 ${lastServer.name}"
                    cachedServer != null -> "${strings.localize("auto", "\u81ea\u52a8")} \u00b7 ${cachedServer.name}"
                    else -> strings.localize("auto", "\u81ea\u52a8")
                }
                DashboardComponents.detailRow(serverLabel, serverValue, composer, 0)
                // Ping results are looked up by "host:port"; for example, host "a.b" and port 443
                // give the key "a.b:443". A missing entry shows "measuring…", an unreachable one
                // shows "down", and otherwise the latency is shown, such as "42 ms".
                val pingValue = recent?.let { server ->
                    val result = pingResults["${server.host}:${server.port}"]
                    when {
                        result == null -> strings.localize("measuring\u2026", "\u6d4b\u91cf\u4e2d\u2026")
                        !result.reachable -> strings.localize("down", "\u4e0d\u53ef\u7528")
                        else -> "${result.latencyMs} ms"
                    }
                }
                // `pingValue` is null only when no server was found. The group is still opened and
                // closed so that the group sequence stays the same shape.
                if (pingValue == null) {
                    composer.startReplaceGroup(-1404375229)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1404375228)
                    DashboardComponents.detailRow(strings.localize("ping", "\u5ef6\u8fdf"), pingValue, composer, 0)
                    composer.endGroup(false)
                }
                // Rate and session rows appear only while the traffic stats are marked fresh.
                if (trafficStats.isFresh) {
                    composer.startReplaceGroup(-1404238580)
                    // The rate row shows uplink and downlink per second through `formatBytes`; the
                    // session row below shows the byte totals without "/s".
                    DashboardComponents.detailRow(
                        strings.localize("rate", "\u901f\u7387"),
                        "\u2191 ${DashboardComponents.formatBytes(trafficStats.rateUplinkBps)}/s   \u2193 ${DashboardComponents.formatBytes(trafficStats.rateDownlinkBps)}/s",
                        composer,
                        0
                    )
                    DashboardComponents.detailRow(
                        strings.localize("session", "\u672c\u6b21"),
                        "\u2191 ${DashboardComponents.formatBytes(trafficStats.totalUplinkBytes)}   \u2193 ${DashboardComponents.formatBytes(trafficStats.totalDownlinkBytes)}",
                        composer,
                        0
                    )
                    composer.endGroup(false)
                } else {
                    // An empty group with its own key stands in for the two traffic rows when they
                    // are absent.
                    composer.startReplaceGroup(-1403792676)
                    composer.endGroup(false)
                }
                // The cast holds because this branch is entered only when `isConnected`, that is,
                // when `state` is `Connected`.
                DashboardComponents.runtimeChecks((state as Connected).details.runtimeChecks, strings, composer, 0)
                composer.endGroup(false)
            } else if (state is Failed) {
                composer.startReplaceGroup(-1403647565)
                // Maps each error type to a fixed message. `InvalidConfig`, `EngineStartFailed`,
                // `EngineExited` and `UnexpectedError` append their `detail`, lowercased in the
                // English text and unchanged in the escaped counterpart.
                val errorMessage = when (val err = (state as Failed).error) {
                    is SignInRequired -> strings.localize(
                        "you need to sign in first.",
                        "\u8bf7\u5148\u767b\u5f55\u3002"
                    )
                    is SubscriptionExpired -> strings.localize(
                        "your subscription has expired.",
                        "\u4f60\u7684\u8ba2\u9605\u5df2\u8fc7\u671f\u3002"
                    )
                    is DeviceLimitReached -> strings.localize(
                        "device limit reached. remove a device to add this one.",
                        "\u5df2\u8fbe\u5230\u8bbe\u5907\u6570\u91cf\u4e0a\u9650\u3002\u8bf7\u79fb\u9664\u4e00\u4e2a\u8bbe\u5907\u540e\u518d\u6dfb\u52a0\u8fd9\u53f0\u8bbe\u5907\u3002"
                    )
                    is InvalidConfig -> {
                        val detail = err.detail
                        strings.localize(
                            "the config we got back wasn't valid. ${detail.lowercase()}",
                            "\u670d\u52a1\u5668\u8fd4\u56de\u7684\u914d\u7f6e\u65e0\u6548\u3002$detail"
                        )
                    }
                    is PermissionDenied -> strings.localize(
                        "vpn permission denied. tap connect again and approve the request.",
                        "VPN \u6743\u9650\u88ab\u62d2\u7edd\u3002\u8bf7\u518d\u6b21\u70b9\u51fb\u8fde\u63a5\u5e76\u5141\u8bb8 VPN \u8bf7\u6c42\u3002"
                    )
                    is EngineStartFailed -> {
                        val detail = err.detail
                        strings.localize("couldn't start the engine. ${detail.lowercase()}", "\u65e0\u6cd5\u542f\u52a8\u8fde\u63a5\u5f15\u64ce\u3002$detail")
                    }
                    is EngineExited -> {
                        val detail = err.detail
                        strings.localize(
                            "the engine quit unexpectedly. ${detail.lowercase()}",
                            "\u8fde\u63a5\u5f15\u64ce\u610f\u5916\u9000\u51fa\u3002$detail"
                        )
                    }
                    is UnexpectedError -> {
                        val detail = err.detail
                        strings.localize(
                            "something went wrong. ${detail.lowercase()}",
                            "\u51fa\u73b0\u4e86\u4e00\u4e9b\u95ee\u9898\u3002$detail"
                        )
                    }
                }
                // The error message is drawn in the theme's danger colour at 13 sp.
                TextComposable.text(
                    errorMessage,
                    null,
                    AppTheme.colors(composer).danger,
                    TextUnits.sp(13),
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    24576,
                    0,
                    262122
                )
                composer.endGroup(false)
            } else if (state.isBusy()) {
                composer.startReplaceGroup(-1403519659)
                // Only the listed busy subtypes have a dedicated hint. Any other busy state falls
                // back to its own label, which repeats the title above.
                TextComposable.text(
                    when (state) {
                        is AwaitingPermission -> strings.localize(
                            "Android may ask to allow VPN. Choose OK to continue.",
                            "Android \u53ef\u80fd\u4f1a\u8bf7\u6c42\u5141\u8bb8 VPN\u3002\u8bf7\u9009\u62e9\u5141\u8bb8\u7ee7\u7eed\u3002"
                        )
                        is FetchingRoute -> strings.localize(
                            "fetching your latest route from provider.example.",
                            "\u6b63\u5728\u4ece provider.example \u83b7\u53d6\u6700\u65b0\u7ebf\u8def\u3002"
                        )
                        is CheckingConfig -> strings.localize(
                            "checking the tunnel config before starting.",
                            "\u6b63\u5728\u542f\u52a8\u524d\u68c0\u67e5\u96a7\u9053\u914d\u7f6e\u3002"
                        )
                        is StartingTunnel -> strings.localize(
                            "starting the tunnel. This can take a few seconds.",
                            "\u6b63\u5728\u542f\u52a8\u96a7\u9053\uff0c\u53ef\u80fd\u9700\u8981\u51e0\u79d2\u949f\u3002"
                        )
                        is Reconnecting -> strings.localize(
                            "network changed, reconnecting with the same route.",
                            "\u7f51\u7edc\u5df2\u53d8\u5316\uff0c\u6b63\u5728\u4f7f\u7528\u76f8\u540c\u7ebf\u8def\u91cd\u65b0\u8fde\u63a5\u3002"
                        )
                        is Stopping -> strings.localize(
                            "stopping the tunnel and cleaning up routes.",
                            "\u6b63\u5728\u505c\u6b62\u96a7\u9053\u5e76\u6e05\u7406\u8def\u7531\u3002"
                        )
                        else -> state.label(strings)
                    },
                    null,
                    AppTheme.colors(composer).subtle,
                    TextUnits.sp(13),
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    24576,
                    0,
                    262122
                )
                composer.endGroup(false)
            } else if (lastConnectedMillis != null && (state is Disconnected || state is Stopped)) {
                composer.startReplaceGroup(-1403321197)
                Dividers.divider(null, composer, 0, 1)
                Layouts.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 8f))
                val lastConnectedLabel = strings.localize("last connected", "\u4e0a\u6b21\u8fde\u63a5")
                // The elapsed time is measured against the wall clock at composition time, so the
                // text changes only when this panel is composed again.
                val elapsedMillis = System.currentTimeMillis() - lastConnectedMillis
                // A negative elapsed time, from a timestamp later than now, is clamped to 0 and so
                // reads "just now"; milliseconds are then floored to whole seconds.
                val seconds = ((if (elapsedMillis < 0L) 0L else elapsedMillis) / 1000).toInt()
                // Thresholds use floor division. For example, 59 s gives "just now", 90 s gives "1
                // min ago", 7,500 s gives "2 h ago", and 200,000 s gives "2 d ago".
                val ago = if (seconds < 60) {
                    strings.localize("just now", "\u521a\u521a")
                } else if (seconds < 3600) {
                    val minutes = seconds / 60
                    strings.localize("$minutes min ago", "$minutes \u5206\u949f\u524d")
                } else if (seconds < 86400) {
                    val hours = seconds / 3600
                    strings.localize("$hours h ago", "$hours \u5c0f\u65f6\u524d")
                } else {
                    val days = seconds / 86400
                    strings.localize("$days d ago", "$days \u5929\u524d")
                }
                DashboardComponents.detailRow(lastConnectedLabel, ago, composer, 0)
                composer.endGroup(false)
            } else {
                // A fallback empty group, so that every state still opens and closes exactly one
                // group here.
                composer.startReplaceGroup(-1403128036)
                composer.endGroup(false)
            }
            // Closes the column node opened at the top of the body.
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
