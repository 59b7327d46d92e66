// Stand-in: OkHttp's internal closeQuietly, as SwitchedTask kind 1 names it.
package util

import java.io.Closeable

object IoUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {
        }
    }
}
