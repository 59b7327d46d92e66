// Stand-in: the folders and current file TypedHolder's atomic writer works in (no caller builds one).
package support

import java.io.File

interface ProfileStorage {
    fun rootDir(): File

    fun workDir(): File

    fun currentFile(): File
}
