/*
 * Checks, against the manifest Robolectric loads, that the MAIN/LAUNCHER activity is
 * SplashActivity and that a text/plain ACTION_SEND intent resolves to MainActivity among its
 * targets.
 */
package shell

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.AppStart

/** The manifest's entries the start rests on: the launcher, and the target of shared text. */
@RunWith(RobolectricTestRunner::class)
class ManifestStartTest {

    @Test
    fun launcherIsTheSplashAndSharedTextGoesToTheMainScreen() {
        assertEquals("${AppStart.PACKAGE}.views.activities.SplashActivity", AppStart.launcherIntent().component?.className)

        val context = RuntimeEnvironment.getApplication()
        // setPackage keeps the query to this app's own activities, so another installed handler of
        // shared text cannot satisfy the check.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(context.packageName)
        val targets = context.packageManager.queryIntentActivities(share, 0).map { it.activityInfo.name }
        assertTrue(targets.toString(), AppStart.MAIN_ACTIVITY in targets)
    }
}
