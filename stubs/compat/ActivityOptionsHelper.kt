// Stand-in: foundation's Android helper that allows background activity starts on API 34+ ActivityOptions.
package compat

import android.app.ActivityOptions

object ActivityOptionsHelper {
    /**
     * Returns the options unchanged; the real helper allows background starts on them.
     */
    @JvmStatic
    fun configure(options: ActivityOptions): ActivityOptions = options
}
