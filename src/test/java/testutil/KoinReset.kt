package testutil

import android.view.animation.AnimationUtils
import androidx.core.content.FileProvider
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric builds a fresh ApplicationClass for every test, in one JVM, and its onCreate starts
 * Koin; what the test before leaves behind is dropped here first: its Koin, the app's database
 * (kept once per process), FileProvider's roots and the main thread's animation clock (a long test
 * leaves it ahead).
 */
class KoinReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        AppDatabase.INSTANCE = null
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
        ReflectionHelpers.getStaticField<ThreadLocal<*>>(AnimationUtils::class.java, "sAnimationState").remove()
    }
}
