package app.instagram

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.download2.AppPrefs
import app.download2.DownloadRepository
import app.download3.VideoQualityBottomSheet
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.InstaViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InstagramScreenTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 1500) {
        var t = 0L
        while (t < ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10); t += 100 }
    }

    private fun setOnline(online: Boolean) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (online) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        } else {
            shadowOf(cm).setDefaultNetworkActive(false)
            shadowOf(cm).setActiveNetworkInfo(null)
        }
    }

    private fun browser() = Robolectric.buildActivity(InstagramBrowserActivty::class.java).setup().get().also { idle() }

    @Test
    fun opensWithThePageAndItsBridge() {
        setOnline(true)
        val a = browser()
        assertEquals(View.VISIBLE, a.binding!!.webView.visibility)
        assertEquals(View.GONE, a.binding!!.txtInternet.visibility)
        assertNotNull(shadowOf(a.binding!!.webView).getJavascriptInterface("InstaViewInterface"))
    }

    @Test
    fun noInternetShowsItsState() {
        AppPrefs(context).putBoolean("islogedin", true)
        setOnline(false)
        val a = browser()
        assertEquals(View.VISIBLE, a.binding!!.txtInternet.visibility)
        assertEquals(View.GONE, a.binding!!.webView.visibility)
    }

    @Test
    fun pageButtonOpensTheSheetForTheVideo() {
        setOnline(true)
        val a = browser()
        val url = "http://127.0.0.1:8080/reel_1.mp4?x=1"
        InstaViewInterface(a, a.binding!!.webView, a.viewModel).onData(url, true)
        idle()
        val post = a.post!!
        assertEquals(0, post.platform)
        assertEquals(url, post.postsList.single().videoUrl)
        assertEquals("reel_1", post.shortCode)
        assertTrue(a.supportFragmentManager.fragments.any { it is VideoQualityBottomSheet })
    }

    @Test
    fun loginSavesTheUser() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        val cookies = CookieManager.getInstance()
        listOf("sessionid=s3ss", "csrftoken=tok", "ds_user_id=4242").forEach { cookies.setCookie(login.loginUrl, it) }
        val webView = login.viewHelper!!.extra as WebView
        val client = shadowOf(webView).webViewClient
        client.onLoadResource(webView, login.loginUrl)
        client.onPageFinished(webView, login.loginUrl)
        idle(3000)
        val repo = GlobalContext.get().get<DownloadRepository>()
        val user = java.util.concurrent.Executors.newSingleThreadExecutor().submit<com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser> { repo.getLatestInstagramUser() }.get()
        assertEquals("4242", user.userId)
        assertEquals("s3ss", user.sessinId)
        assertTrue(AppPrefs(context).getBoolean("islogedin"))
        assertTrue(login.isFinishing)
    }
}
