/*
 * Hands out the context's private files and cache directories, read from the context on each call.
 */
package app.core

import android.content.Context
import java.io.File

/** The app's private folders. */
class StorageDirs(private val context: Context, private val kind: Int) {
    fun filesDir(): File = context.filesDir

    fun cacheDir(): File = context.cacheDir
}
