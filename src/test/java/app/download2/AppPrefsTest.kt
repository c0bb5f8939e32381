/*
 * Checks that AppPrefs reads absent keys as defaults ("" for a string, 0 for an int) and that a
 * new instance on the same context reads values written through an earlier one.
 */
package app.download2

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesOutliveTheInstanceAndAbsentKeysReadAsDefaults() {
        val prefs = AppPrefs(context)
        assertEquals("", prefs.getString("Locale.Helper.Selected.Language"))
        assertEquals(0, prefs.getInt(null, "count"))
        prefs.putString2("Locale.Helper.Selected.Language", "fr")
        prefs.putBoolean2("isFirst", true)
        val again = AppPrefs(context)
        // The new instance returns "fr" rather than the "en" default because the key was written
        // above.
        assertEquals("fr", again.getString("Locale.Helper.Selected.Language", "en"))
        assertTrue(AppPrefs.getBoolean(again, "isFirst"))
    }
}
