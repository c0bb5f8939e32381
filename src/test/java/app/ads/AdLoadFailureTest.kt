package app.ads

import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.download2.DownloadRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ads get no fill (stand-in SDK): every load must end in its caller's failure callback. */
@RunWith(RobolectricTestRunner::class)
class AdLoadFailureTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Before
    fun start() {
        owner.registry.currentState = Lifecycle.State.RESUMED
        // init without the mobile-web SDK start leaves loads to go out at once; the SDK counts as up.
        AdManager.init(RuntimeEnvironment.getApplication(), false)
        AdManager.isInitialized = true
    }

    @After
    fun reset() {
        AdManager.pendingInit = false
        AdManager.isInitialized = false
    }

    @Test
    fun failedLoadsReachTheFailureCallbacks() {
        var failed = 0
        var loaded = 0
        AdManager.loadInterstitial(owner, AdPlacement.SPLASH_FirstInterstitial, { loaded++ }, { failed++ })
        AdManager.loadBanner(
            owner, AdPlacement.SPLASH_BANNER_REFRESH_AD,
            FrameLayout(RuntimeEnvironment.getApplication()), { loaded++ }, { failed++ }
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, failed)
        assertEquals(0, loaded)
        assertFalse(AdManager.isInterstitialLoading(AdPlacement.SPLASH_FirstInterstitial))
        assertFalse(AdManager.canShowSplash(AdPlacement.SPLASH_FirstInterstitial))
        assertFalse(AdManager.isAdLoaded(AdPlacement.SPLASH_BANNER_REFRESH_AD))

        // The splash's destroyAds then drops the holders those loads left.
        GlobalContext.get().get<DownloadRepository>().destroyAds()
        assertTrue(AdManager.bannerAds.isEmpty() && AdManager.interstitialLoaders.isEmpty())
    }
}
