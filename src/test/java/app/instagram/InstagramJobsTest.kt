package app.instagram

// The Instagram browser's jobs, each from the app's start (with the home page, the labelled row, the prompt gone after login).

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
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService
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
import testutil.localServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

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
    private fun openInstagram(online: Boolean = true): InstagramBrowserActivty {
        val main = AppStart.start()
        if (!online) setOnline(false)
        val strip = main.findViewById<RecyclerView>(R.id.rvDownloaders)
        strip.scrollToPosition(2) // the strip is wider than the screen: the user scrolls to it
        AppStart.idle()
        strip.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppStart.idle()
        var next = AppStart.follow(main)!!
        if (next !is InstagramBrowserActivty) {
            AppStart.idle()
            next.findViewById<View>(R.id.btnContinue).performClick() // the download guide
            AppStart.idle()
            next = AppStart.follow(next)!!
        }
        AppStart.idle(1000)
        return next as InstagramBrowserActivty
    }

    /** The Settings tab's texts, scrolled to its last row (where Logout shows) as the user scrolls. */
    private fun settingsTexts(main: FragmentActivity): List<String> {
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(2)!!.select()
        AppStart.idle(1000)
        val list = main.findViewById<RecyclerView>(R.id.settingOptionsList)
        repeat(3) { list.scrollToPosition(list.adapter!!.itemCount - 1); AppStart.idle() } // the row shows once the user is read
        return AppStart.visibleTexts(main)
    }

    /**
     * From the start: opens Instagram, whose page (played here: the WebView visits a page) brings up the
     * login prompt; its button opens the login page, which the test plays too: it sets its three cookies,
     * then the WebView reports a resource and the finished page. Back on the main screen afterwards.
     */
    private fun logIn(): LoginActivity {
        val browser = openInstagram()
        val page = browser.binding!!.webView
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, InstagramBrowserActivty.homeUrl, false)
        AppStart.idle()
        assertEquals(View.VISIBLE, browser.binding!!.layoutLogin.visibility)
        browser.binding!!.btnLoginInsta.performClick()
        val login = AppStart.follow(browser) as LoginActivity
        val cookies = CookieManager.getInstance()
        listOf("sessionid=s3ss", "csrftoken=tok", "ds_user_id=4242").forEach { cookies.setCookie(login.loginUrl, it) }
        val webView = login.viewHelper!!.extra as WebView
        val client = shadowOf(webView).webViewClient
        client.onLoadResource(webView, login.loginUrl)
        client.onPageFinished(webView, login.loginUrl)
        var waited = 0
        while (latestUser().userId == null && waited++ < 20) AppStart.idle(500)
        // back on the browser, the login prompt is gone
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(browser)
        assertEquals(View.GONE, browser.binding!!.layoutLogin.visibility)
        browser.onBackPressed()
        AppStart.idle()
        return login
    }

    private fun repository() = GlobalContext.get().get<DownloadRepository>()

    /** The stored Instagram user, read off the main thread as the app reads it. */
    private fun latestUser() = runBlocking(Dispatchers.IO) { repository().getLatestInstagramUser() }

    @Test
    fun job1_opensInstagramAfterItsGuide() {
        val browser = openInstagram()
        assertTrue(AppPrefs(context).getBoolean("InstagramTutorialShown"))
        assertEquals(View.VISIBLE, browser.binding!!.webView.visibility)
        assertEquals(InstagramBrowserActivty.homeUrl, shadowOf(browser.binding!!.webView).lastLoadedUrl)
    }

    @Test
    fun job2_downloadsAVideoFromThePage() {
        val bytes = ByteArray(64 * 1024) { it.toByte() }
        server = localServer { if (it == "/reel_1.mp4") bytes else null }
        val browser = openInstagram()
        // the system's side of binding the download service
        val service = org.robolectric.Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindService(
            android.content.ComponentName(context, DownloadService::class.java), service.onBind(android.content.Intent()))
        val url = "http://127.0.0.1:${server!!.address.port}/reel_1.mp4"
        // the page's download button on a video
        (shadowOf(browser.binding!!.webView).getJavascriptInterface("InstaViewInterface") as InstaViewInterface).onData(url, true)
        AppStart.idle(1000)
        val sheet = browser.supportFragmentManager.fragments.filterIsInstance<VideoQualityBottomSheet>().single()
        val qualities = sheet.requireView().findViewById<RecyclerView>(R.id.qualitiesList)
        AppStart.idle()
        // the row reads what it offers, a video and its size
        val row = qualities.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("video", "64.0 KB"), AppStart.visibleViews(row).filterIsInstance<android.widget.TextView>().map { it.text.toString() })
        row.performClick()
        sheet.requireView().findViewById<View>(R.id.btnDownload).performClick()
        AppStart.idle()
        // the system's notification prompt: the user allows
        val asked = shadowOf(browser).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        browser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        // saved in the app's folder and recorded in Room, which the Downloads tab lists
        val folder = java.io.File(app.download4.AppUtils.getDownloadDir(browser).absolutePath)
        var waited = 0
        while (folder.listFiles().orEmpty().none { it.length() == bytes.size.toLong() } && waited++ < 60) AppStart.idle(500)
        val file = folder.listFiles()!!.single { it.length() == bytes.size.toLong() }
        assertTrue(file.readBytes().contentEquals(bytes))
        var rows: List<com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel>? = null
        GlobalContext.get().get<AppDatabase>().downloadDao().getAllItems().observeForever { rows = it }
        waited = 0
        while (rows.isNullOrEmpty() && waited++ < 60) AppStart.idle(500)
        assertEquals(listOf(file.name), rows.orEmpty().map { it.storageFileName })
    }

    @Test
    fun job3_logsInAndSettingsShowsLogout() {
        val login = logIn()
        val main = AppStart.built.last { AppStart.isMain(it) } as FragmentActivity
        assertTrue(login.isFinishing)
        assertEquals("4242", latestUser().userId)
        assertTrue(AppPrefs(context).getBoolean("islogedin"))
        assertTrue(settingsTexts(main).contains(context.getString(R.string.logoutInsta)))
    }

    @Test
    fun job4_logsOut() {
        logIn()
        val main = AppStart.built.last { AppStart.isMain(it) } as FragmentActivity
        settingsTexts(main)
        AppStart.visibleViews(main.window.decorView).first { it is android.widget.TextView && it.text == context.getString(R.string.logoutInsta) }
            .let { row -> generateSequence(row) { it.parent as? View }.first { it.isClickable }.performClick() }
        AppStart.idle()
        // the confirm dialog's Confirm
        val confirm = org.robolectric.shadows.ShadowDialog.getShownDialogs().last { it is app.dialogs.ConfirmDialog && it.isShowing }
        confirm.findViewById<View>(R.id.btn_positive).performClick()
        AppStart.idle(1000)
        assertNull(latestUser().userId)
        assertNull(CookieManager.getInstance().getCookie(LoginActivity().loginUrl))
        assertFalse(AppPrefs(context).getBoolean("islogedin"))
        assertFalse(settingsTexts(main).contains(context.getString(R.string.logoutInsta)))
    }

    @Test
    fun job5_noInternetShowsItsState() {
        AppPrefs(context).putBoolean("islogedin", true)
        val browser = openInstagram(online = false)
        assertEquals(View.VISIBLE, browser.binding!!.txtInternet.visibility)
        assertEquals(View.GONE, browser.binding!!.webView.visibility)
    }
}
