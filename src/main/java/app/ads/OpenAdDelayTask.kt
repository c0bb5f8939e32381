/*
 * Waits 500 ms inside the caller's coroutine scope, then runs an OpenAdStartTask on the main
 * thread for the held open-ad manager.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenAdDelayTask(private val openAd: AppOpenAdManager) {

    suspend fun CoroutineScope.start() {
        delay(500)
        launch(Dispatchers.Main) {
                OpenAdStartTask(openAd = openAd).start()
        }
    }


}
