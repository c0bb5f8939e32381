/*
 * Resolves a dependency from Koin through the owner component each time it is invoked. Type 0
 * yields the DownloadRepository, and every other type, listed or not, yields AppPrefs. The result
 * is typed Any?, so callers cast it to the type they expect.
 */
package app.download.jobs

import android.content.ComponentCallbacks
import app.download2.AppPrefs
import app.download2.DownloadRepository
import org.koin.android.ext.android.getKoin

class ServiceResolver(
    private val owner: ComponentCallbacks,
    private val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                owner.getKoin().get<DownloadRepository>()
            }
            1 -> {
                owner.getKoin().get<AppPrefs>()
            }
            2 -> {
                owner.getKoin().get<AppPrefs>()
            }
            3 -> {
                owner.getKoin().get<AppPrefs>()
            }
            4 -> {
                owner.getKoin().get<AppPrefs>()
            }
            5 -> {
                owner.getKoin().get<AppPrefs>()
            }
            6 -> {
                owner.getKoin().get<AppPrefs>()
            }
            7 -> {
                owner.getKoin().get<AppPrefs>()
            }
            else -> {
                owner.getKoin().get<AppPrefs>()
            }

        }
    }

}
