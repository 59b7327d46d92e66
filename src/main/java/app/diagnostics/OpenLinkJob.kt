/*
 * Asks the account view model for a billing portal URL and opens it in an external viewer as a new
 * task.
 */
package app.diagnostics

import android.content.Intent
import android.net.Uri
import app.account.AccountViewModel

internal class OpenLinkJob(
    private val linkSource: AccountViewModel,
) {
    suspend operator fun invoke() {
        // A null URL ends the job with nothing opened.
        val url = linkSource.openBillingPortal() ?: return
        // Failures to start a viewer are ignored.
        runCatching {
            // The new-task flag lets this start from a context that is not an Activity.
            linkSource.container.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}
