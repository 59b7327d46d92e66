package profiles

import app.vpn.SecretStorage

/**
 * The store the merged lambda app.sync.ActionLambda (kind 21) keeps the last profile id in: the
 * app's secret storage, whose write it calls putString.
 */
class ProfileRepository(val storage: SecretStorage) {
    /**
     * Arguments go in the order writeSecret takes them: value, service, account.
     */
    fun SecretStorage.putString(value: String, service: String, account: String) = writeSecret(value, service, account)
}
