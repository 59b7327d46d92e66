// Stand-in: androidx.core's FileProvider (an Android-only AAR): content URIs for files under the cache-path roots its paths XML declares.
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import org.xmlpull.v1.XmlPullParser

open class FileProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    /** Opens the file a URI of [getUriForFile] names, read-only, for the app the URI was granted to. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val context = context!!
        val root = roots(context, uri.authority!!)[uri.pathSegments.first()] ?: throw IllegalArgumentException("Unknown root in $uri")
        val file = File(root, uri.pathSegments.drop(1).joinToString("/")).canonicalFile
        require(file.path.startsWith(root.path + "/")) { "Resolved path jumped beyond configured root" }
        // Always opens read-only whatever mode asks, unlike FileProvider, which opens in the
        // requested mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * A fixed type; FileProvider derives it from the file extension.
     */
    override fun getType(uri: Uri): String = "application/octet-stream"

    /**
     * Null here; FileProvider answers with the file's display name and size.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("No external inserts")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("No external updates")

    /**
     * Deletes nothing; FileProvider deletes the file and returns 1 on success.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        private const val META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS"

        /** content://[authority]/<root name>/<path under the root>; throws when no declared root holds [file]. */
        @JvmStatic
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val path = file.canonicalPath
            val (name, root) = roots(context, authority).entries.firstOrNull { path.startsWith(it.value.path + "/") }
                ?: throw IllegalArgumentException("Failed to find configured root that contains $path")
            return Uri.Builder().scheme("content").authority(authority)
                .appendPath(name).appendEncodedPath(Uri.encode(path.substring(root.path.length + 1), "/")).build()
        }

        /** The roots the provider of [authority] declares in its paths XML, by name. */
        private fun roots(context: Context, authority: String): Map<String, File> {
            val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                ?: throw IllegalArgumentException("Couldn't find meta-data for provider with authority $authority")
            val parser = info.loadXmlMetaData(context.packageManager, META_DATA_FILE_PROVIDER_PATHS)
                ?: throw IllegalArgumentException("Missing $META_DATA_FILE_PROVIDER_PATHS meta-data")
            val roots = LinkedHashMap<String, File>()
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // Only cache-path roots count; FileProvider also reads files-path, external-path
                // and the other root tags.
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "cache-path") {
                    val dir = File(context.cacheDir, parser.getAttributeValue(null, "path") ?: "")
                    roots[parser.getAttributeValue(null, "name")] = dir.canonicalFile
                }
            }
            return roots
        }
    }
}
