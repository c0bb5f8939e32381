/*
 * Builds three singletons for Koin, picked by the index given at construction: 0 gives AppPrefs, 1
 * gives DownloadRepository and any other value gives FirebaseAnalytics. The result is typed Any,
 * so KoinSetup casts each instance to a typed Definition, and a mismatched index produces an
 * object of the wrong type for that registration.
 */
package di

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.ApplicationClass
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase

import app.download2.DownloadRepository
import app.download2.AppPrefs

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Helper class for Koin definitions with captured variables
class SingleDefinitionFactory(private val app: ApplicationClass, private val index: Int) :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val context: Context = app
        return when (index) {
            0 -> {
                AppPrefs(context.applicationContext)
            }

            1 -> {
                val applicationContext = context.applicationContext

                // Taken from the same scope, so each dependency is created on first request if it
                // does not exist yet.
                val database = scope.get<AppDatabase>()

                val appPrefs = scope.get<AppPrefs>()

                val firebaseAnalytics = scope.get<FirebaseAnalytics>()
                val firebaseRemoteConfig = scope.get<FirebaseRemoteConfig>()
                DownloadRepository(
                    applicationContext,
                    database,
                    appPrefs,
                    firebaseAnalytics,
                    firebaseRemoteConfig
                )

            }

            else -> {

                // Any index other than 0 or 1 lands here, including the 2 used by KoinSetup.
                FirebaseAnalytics.getInstance(context)

            }
        }
    }

}
