/*
 * Defines a closed set of API failures and turns each into a short message for the user. localize
 * matches the exception's concrete type and hands an English text and a Chinese text to the
 * Localizer's pick. Because the class is sealed, the when needs no else branch, and adding a
 * subclass fails to compile until it gets a case here. ServerError and DecodingError carry fields
 * that are spliced into the text.
 */
package app.api.client

import app.text.Localizer

sealed class ApiException(message: String, cause: Throwable?) : Exception(message, cause) {
    /** Localized user-facing message. */
    fun localize(language: Localizer): String = when (this) {
        is NotAuthenticatedError -> language.pick(
            "you need to sign in first.",
            "请先登录。",
        )
        is UnauthorizedError -> language.pick(
            "your session expired. sign in again.",
            "登录已过期，请重新登录。",
        )
        is ForbiddenError -> language.pick(
            "this action isn't allowed for your account.",
            "你的账号无权执行此操作。",
        )
        is NotFoundError -> language.pick(
            "we couldn't find that.",
            "找不到该内容。",
        )
        is RateLimitedError -> language.pick(
            "too many tries. wait a moment.",
            "尝试次数过多，请稍后再试。",
        )
        is ServerError -> language.pick(
            "server error ($status)${body?.let { ": ${it.lowercase()}" } ?: ""}.",
            "服务器错误（$status）${body?.let { "：$it" } ?: ""}。",
        )
        is DecodingError -> language.pick(
            "we got an unexpected response. ${detail.lowercase()}",
            "服务器返回了意外响应。$detail",
        )
        is TransportError -> language.pick(
            "network hiccup. try again.",
            "网络连接不稳定，请重试。",
        )
        is OfflineError -> language.pick(
            "you're offline.",
            "你当前处于离线状态。",
        )
        is TimeoutError -> language.pick(
            "the server took too long.",
            "服务器响应超时。",
        )
        is SubscriptionExpiredError -> language.pick(
            "your subscription has expired.",
            "你的订阅已过期。",
        )
        is DeviceLimitReachedError -> language.pick(
            "you've hit your device limit.",
            "你已达到设备数量上限。",
        )
        is ClientUpgradeRequiredError -> language.pick(
            "this version of chatterbox is no longer supported. download the latest from chatterbox.example.",
            "当前版本的 chatterbox 已不再受服务器支持。请从 chatterbox.example 下载最新版。",
        )
        is ReferralRedeemException -> language.pick(
            "we couldn't redeem that code.",
            "无法兑换该邀请码。",
        )
    }
}
