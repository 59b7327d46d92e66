package app.diagnostics

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.account.AccountViewModel
import kotlinx.coroutines.CoroutineScope

/** Fetches the portal URL and opens it in a browser; failures to start the activity are ignored. */
internal fun openPortal(
    container: AccountViewModel,
    context: Context,
): suspend CoroutineScope.() -> Unit = {
    val url = container.openBillingPortal()
    if (url != null) {
        // runCatching swallows any failure to start the activity, such as no browser being
        // installed. A null URL skips the attempt entirely.
        runCatching {
            // NEW_TASK is needed because the context passed in may not be an Activity.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}
