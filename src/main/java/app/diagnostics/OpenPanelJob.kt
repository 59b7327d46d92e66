/*
 * Moves the session manager to its Open state, using the manager's own transition spec.
 */
package app.diagnostics

import session.SessionManager
import session.SessionState

internal class OpenPanelJob(
    private val manager: SessionManager,
) {
    suspend operator fun invoke() {
        manager.transitionTo(SessionState.Open, manager.transitionSpec)
    }
}
