/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object ClientUpgradeRequiredError : ApiException("client upgrade required", null) {
    override fun toString(): String = "ClientUpgradeRequired"
}
