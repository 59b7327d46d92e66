/*
 * Models the tunnel lifecycle as a sealed hierarchy. Stateless steps are singletons, while the
 * connected, reconnecting and failed states carry data.
 */
package app.tunnel

import app.text.Localizer

sealed class TunnelState {
    data object Idle : TunnelState()
    data object Preparing : TunnelState()
    data object FetchingConfig : TunnelState()
    data object CheckingConfig : TunnelState()
    data object Connecting : TunnelState()
    data object Disconnecting : TunnelState()
    data object Disconnected : TunnelState()

    /**
     * Passes an English and a Chinese label to language.select. The when is exhaustive over the
     * sealed subclasses, so adding a subclass without a branch fails to compile. Idle and
     * Disconnected share one label.
     */
    fun localize(language: Localizer): String = when (this) {
        Idle, Disconnected -> language.select("disconnected", "未连接")
        Preparing -> language.select("getting ready…", "正在准备…")
        FetchingConfig -> language.select("fetching config…", "正在获取配置…")
        CheckingConfig -> language.select("checking config…", "正在检查配置…")
        Connecting -> language.select("connecting…", "正在连接…")
        is ConnectedState -> language.select("connected", "已连接")
        is ReconnectingState -> language.select("reconnecting…", "正在重新连接…")
        Disconnecting -> language.select("disconnecting…", "正在断开…")
        is FailedState -> language.select("failed", "连接失败")
    }

    /**
     * True only while a change is in progress. Idle, Disconnected, ConnectedState and FailedState
     * are settled and return false.
     */
    val isTransitional: Boolean
        get() = this is Preparing || this is FetchingConfig ||
            this is CheckingConfig || this is Connecting || this is ReconnectingState ||
            this is Disconnecting
}
