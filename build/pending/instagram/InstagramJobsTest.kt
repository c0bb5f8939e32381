package app.instagram

// Pending: moves to src/test/java/app/instagram/ once the Instagram screen, the login screen and
// their callers (MainActivity, Home, Settings, DownloadViewModel, VideoQualityBottomSheet) are in
// the build. Issue 6, jobs 1 to 5, each from the app's start.

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.download2.AppPrefs
import app.download2.DownloadRepository
import app.download3.VideoQualityBottomSheet
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.InstaViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testutil.AppStart
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class InstagramJobsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private var server: HttpServer? = null

    @Before
    fun online() = setOnline(true)

    @After
    fun stop() {
        server?.stop(0)
    }

    /** Wi-Fi up (the app counts only cellular, Wi-Fi and ethernet) or no network at all. */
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

    /** From the start: Home's platform strip, Instagram (index 2), the guide on first use, then the browser. */
    private fun openInstagram(): InstagramBrowserActivty {
        val main = AppStart.start()
        val strip = main.findViewById<RecyclerView>(R.id.rvDownloaders)
        strip.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppStart.idle()
        var next = AppStart.follow(main)!!
        if (next !is InstagramBrowserActivty) {
            next.findViewById<View>(R.id.btnContinue).performClick() // the download guide
            AppStart.idle()
            next = AppStart.follow(next)!!
        }
        AppStart.idle(1000)
        return next as InstagramBrowserActivty
    }

    private fun settingsTexts(main: FragmentActivity): List<String> {
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(2)!!.select()
        AppStart.idle(1000)
        return AppStart.visibleTexts(main)
    }

    /** Plays the login page: sets its three cookies, then the WebView reports a resource and the finished page. */
    private fun logIn(): LoginActivity {
        val login = AppStart.launch(android.content.Intent(context, LoginActivity::class.java)) as LoginActivity
        val cookies = CookieManager.getInstance()
        listOf("sessionid=s3ss", "csrftoken=tok", "ds_user_id=4242").forEach { cookies.setCookie(login.loginUrl, it) }
        val webView = login.viewHelper!!.extra as WebView
        val client = shadowOf(webView).webViewClient
        client.onLoadResource(webView, login.loginUrl)
        client.onPageFinished(webView, login.loginUrl)
        AppStart.idle(1000)
        return login
    }

    private fun repository() = GlobalContext.get().get<DownloadRepository>()

    @Test
    fun job1_opensInstagramAfterItsGuide() {
        val browser = openInstagram()
        assertTrue(AppPrefs(context).getBoolean("InstagramTutorialShown"))
        assertEquals(View.VISIBLE, browser.binding!!.webView.visibility)
    }

    @Test
    fun job2_downloadsAVideoFromThePage() {
        val bytes = ByteArray(64 * 1024) { it.toByte() }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/reel_1.mp4") { ex ->
                ex.responseHeaders.add("Content-Type", "video/mp4")
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val browser = openInstagram()
        val url = "http://127.0.0.1:${server!!.address.port}/reel_1.mp4"
        // the page's download button on a video
        InstaViewInterface(browser, browser.binding!!.webView, browser.viewModel).onData(url, true)
        AppStart.idle(1000)
        val sheet = browser.supportFragmentManager.fragments.filterIsInstance<VideoQualityBottomSheet>().single()
        sheet.requireView().findViewById<View>(R.id.btnDownload).performClick()
        // saved: recorded in Room under the media's name once the download has finished
        val saved = (1..60).firstNotNullOfOrNull {
            AppStart.idle(500)
            kotlinx.coroutines.runBlocking { repository().database.dao().getItemByCode("reel_1") }
        }
        assertNotNull("the video is saved", saved)
        browser.finish()
        val main = AppStart.built.first { AppStart.isMain(it) } as FragmentActivity
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(1)!!.select()
        AppStart.idle(1000)
        assertTrue(AppStart.visibleViews(main.window.decorView).any { it is RecyclerView && (it.adapter?.itemCount ?: 0) > 0 && it.id != R.id.rvDownloaders })
    }

    @Test
    fun job3_logsInAndSettingsShowsLogout() {
        val main = AppStart.start()
        val login = logIn()
        assertTrue(login.isFinishing)
        assertEquals("4242", repository().getLatestInstagramUser().userId)
        assertTrue(AppPrefs(context).getBoolean("islogedin"))
        assertTrue(settingsTexts(main).contains(context.getString(R.string.logoutInsta)))
    }

    @Test
    fun job4_logsOut() {
        val main = AppStart.start()
        logIn()
        settingsTexts(main)
        AppStart.visibleViews(main.window.decorView).first { it is android.widget.TextView && it.text == context.getString(R.string.logoutInsta) }
            .let { row -> generateSequence(row) { it.parent as? View }.first { it.isClickable }.performClick() }
        AppStart.idle()
        // the confirm dialog's OK
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.txtOk)?.performClick() ?: dialog.findViewById<View>(R.id.btnOKGotIt).performClick()
        AppStart.idle(1000)
        assertNull(repository().getLatestInstagramUser().userId)
        assertNull(CookieManager.getInstance().getCookie(LoginActivity().loginUrl))
        assertFalse(AppPrefs(context).getBoolean("islogedin"))
        assertFalse(settingsTexts(main).contains(context.getString(R.string.logoutInsta)))
    }

    @Test
    fun job5_noInternetShowsItsState() {
        AppPrefs(context).putBoolean("islogedin", true)
        val main = AppStart.start()
        setOnline(false)
        val browser = openInstagram()
        assertEquals(View.VISIBLE, browser.binding!!.txtInternet.visibility)
        assertEquals(View.GONE, browser.binding!!.webView.visibility)
    }
}
