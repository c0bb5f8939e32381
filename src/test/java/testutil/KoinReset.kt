package testutil

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric builds a fresh ApplicationClass for every test, in one JVM, and its onCreate starts
 * Koin; the Koin of the test before is stopped here first.
 */
class KoinReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}
