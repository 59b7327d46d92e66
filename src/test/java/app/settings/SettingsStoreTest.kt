/*
 * Tests SettingsStore persistence and the Localizer choice rule under Robolectric. The first test
 * writes through one store and waits until its flows show the writes. It then cancels that store's
 * scope and reads everything back through a second store on the same context, so the values must
 * come from storage. It also checks how an empty string and a differently cased value read back.
 * The second test switches the default Locale to show that SYSTEM follows it while EN and ZH stay
 * fixed, and it restores the Locale afterwards.
 */
package app.settings

import app.text.Localizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * limitedParallelism(1) runs at most one task at a time, which keeps each store's writes in
     * order; SupervisorJob keeps one failing child from cancelling the others.
     */
    private fun scope() = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())

    @Test
    fun settingsPersistAcrossStoresAndFlowsEmit(): Unit = runBlocking {
        val firstScope = scope()
        val first = SettingsStore(context, firstScope)
        // A new store starts with the system defaults for language and theme.
        assertEquals(Localizer.SYSTEM, first.localizer.value)
        assertEquals(ThemeMode.SYSTEM, first.themeMode.value)
        // The raw LANGUAGE and COLOR_MODE strings read back later as Localizer.ZH and
        // ThemeMode.DARK.
        first.put(SettingKey.LANGUAGE, "Chinese")
        first.put(SettingKey.COLOR_MODE, "dark")
        // firstSwitch reads back through vpnAuto, and includeMode through the split-tunnel mode.
        first.setBoolean(SettingKey.firstSwitch, true)
        first.setString(SettingKey.includeMode, "include")
        first.saveSelectedPackages(setOf("org.example.browser"))
        first.recordConnectedAt(1_700_000_000_000)
        first.setString(SettingKey.PREFERRED_REGION, "frankfurt-1")
        // Waiting on the flows makes sure the writes were applied before the first scope is
        // cancelled.
        withTimeout(5_000) { first.localizer.first { it == Localizer.ZH } }
        withTimeout(5_000) { first.splitTunnel.mode.first { it == SplitTunnelMode.INCLUDE } }
        // Cancelling and joining ends the first store's work, so the second store cannot be
        // sharing its in-memory state.
        firstScope.coroutineContext[Job]!!.cancelAndJoin()

        val second = SettingsStore(context, scope())
        assertEquals(Localizer.ZH, second.localizer.value)
        assertEquals(ThemeMode.DARK, second.themeMode.value)
        assertTrue(second.vpnAuto.value)
        assertEquals(setOf("org.example.browser"), second.splitTunnel.selectedPackages.value)
        // Saving a package selection also reads back as split tunneling enabled.
        assertEquals(true, second.splitTunnel.enabled?.value)
        assertEquals(1_700_000_000_000, second.lastConnectedAt.value)
        assertEquals("frankfurt-1", second.preferredServer())

        // An empty region reads back as no preference at all, which is the null checked below.
        second.setString(SettingKey.PREFERRED_REGION, "")
        second.setString(SettingKey.includeMode, "Include")
        // The test expects only the exact lowercase "include" to give INCLUDE; "Include" reads as
        // EXCLUDE.
        withTimeout(5_000) { second.splitTunnel.mode.first { it == SplitTunnelMode.EXCLUDE } }
        assertNull(second.preferredRegion())
        // With no tunnel mode stored, tunnelMode() reads as an empty string.
        assertEquals("", second.tunnelMode())
    }

    @Test
    fun localizerChoice() {
        // The default Locale is process-wide, so it is saved here and restored in finally for
        // later tests.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
            // SYSTEM picks the second text under a Chinese default and the first text otherwise;
            // EN and ZH ignore the Locale.
            assertEquals("中文", Localizer.SYSTEM.localize("english", "中文"))
            assertEquals("english", Localizer.EN.localize("english", "中文"))
            Locale.setDefault(Locale.US)
            assertEquals("english", Localizer.SYSTEM.localize("english", "中文"))
            assertEquals("中文", Localizer.ZH.localize("english", "中文"))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
