/*
 * A single shared API error whose toString drops the Error suffix.
 */
package app.api.client

data object SubscriptionExpiredError : ApiException("subscription expired", null) {
    override fun toString(): String = "SubscriptionExpired"
}
