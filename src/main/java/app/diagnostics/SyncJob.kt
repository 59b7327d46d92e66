/*
 * Suspending action that closes the session manager passed at construction.
 */
package app.diagnostics

import session.SessionManager

internal class SyncJob(
    private val manager: SessionManager,
) {
    suspend operator fun invoke() {
        manager.close()
    }
}
