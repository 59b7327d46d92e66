/*
 * Checks that LogStore masks bearer tokens, rotates its file into a single backup once the file
 * passes the size limit, and reloads recent entries into a new store. Writes are flushed in the
 * background, so the test polls the files with its own waitFor. The order of steps matters. One
 * batch overfills the file, the next write triggers the rotation, and only then is a second store
 * opened on the same two files.
 */
package app.log

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class LogStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Checks every 20 ms and throws AssertionError after about 5 seconds, so a stuck flush fails
     * the test instead of hanging it.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun rotatesAtSizeLimitAndReloadsTail(): Unit = runBlocking {
        val file = folder.root.resolve("tunnel.log")
        val backup = folder.root.resolve("tunnel.log.1")
        // With a 300-byte limit, 50 lines overflow the file in one batch.
        val store = LogStore(maxFileBytes = 300)
        store.initialize(file, backup)
        // Each line carries a bearer token so the test can check that it is masked before it
        // reaches the file.
        repeat(50) { store.log(LogSource.APP, LogLevel.WARN, "line $it Authorization: Bearer abc.def") }
        waitFor("the first batch") { file.length() > 300 }
        // The limit does not split a batch: the file passes 300 bytes and there is still no
        // backup.
        assertFalse(backup.exists())
        // endsWith skips whatever comes before the level tag; the token after Bearer is stored as
        // ***.
        assertTrue(file.readText().lines().first().endsWith("[WARN] [APP] line 0 Authorization: Bearer ***"))

        // The next flush finds the file over the limit: it becomes the backup and writing restarts.
        LogStore.info(store, LogSource.SYSTEM, "after rotation")
        waitFor("rotation") { backup.exists() && file.length() > 0 }
        assertTrue(file.readText().trim().endsWith("[INFO] [SYSTEM] after rotation"))
        // All 50 lines of the first batch moved whole into the backup.
        assertEquals(50, backup.readLines().count { it.isNotBlank() })

        // A fresh store with the default limit, so its entries can only come from the files.
        val reopened = LogStore()
        reopened.initialize(file, backup)
        waitFor("the reload") { reopened.entriesFlow.value.isNotEmpty() }
        // The reload keeps the newest entries, so the last written line is among the 10 most
        // recent.
        assertTrue(reopened.readRecent(10).contains("after rotation"))
    }
}
