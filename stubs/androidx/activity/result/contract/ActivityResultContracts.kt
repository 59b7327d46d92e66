// Stand-in: androidx.activity.result contracts (start an activity for a result, request one permission).
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.activity.ActivityResult

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}

object ActivityResultContracts {
    class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent) = input
        override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(intent, resultCode)
    }

    /** Launched as a permission request by the activity; the result is whether it was granted. */
    class RequestPermission : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String) =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("permission", input)
        /**
         * Here the result code alone decides; the library also reads the grant results in the
         * intent.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
    }
}
