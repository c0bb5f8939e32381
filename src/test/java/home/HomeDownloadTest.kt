/*
 * Drives Home's paste-to-download flow end to end. A link is pasted, the PageWebView shadow
 * captures the hidden page's load, and the test answers it by handing the post's JSON to that
 * page's console callback. The quality sheet that appears is driven by choose, which clicks rows,
 * presses Download, grants the notification permission it is asked for and presses again. Media
 * comes from a local HTTP server started before and stopped after each test, and savedItems polls
 * the Room table through its LiveData. The service field is set by pasteAndRead, or by the test
 * itself, before any check reads it.
 */
package home

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.download3.QualitySelectionSheet
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService
import com.sun.net.httpserver.HttpServer
import im.delight.android.webview.AdvancedWebView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import testutil.AppStart
import testutil.localServer
import java.io.File

/**
 * An Instagram post link pasted on Home; the test plays the hidden page
 * (its console line with the post's JSON) and serves the media on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeDownloadTest.PageWebView::class])
class HomeDownloadTest {

    /** Keeps the web views that were asked to load a page, so the test can play the page. */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        /**
         * The real WebView behind this shadow, injected by Robolectric, so the view itself rather
         * than the shadow is what gets recorded.
         */
        @RealObject lateinit var view: WebView

        @Implementation
        override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
            // Calling super keeps ShadowWebView's own record of the URL, which pasteAndRead later
            // reads back through lastLoadedUrl.
            super.loadUrl(url, additionalHttpHeaders)
            // Every WebView that loads is kept, not only the hidden page, so readers filter for
            // AdvancedWebView.
            loaded += view
        }

        /**
         * Lives in the companion, so one list is shared by every shadow instance and survives from
         * test to test; serveMedia clears it so an earlier test's page is never taken by last.
         */
        companion object { val loaded = mutableListOf<WebView>() }
    }

    private lateinit var server: HttpServer
    /**
     * Each payload has its own size and byte pattern (48000, 9000 and 7000 bytes), so
     * assertArrayEquals and the length checks can tell which file landed where.
     */
    private val video = ByteArray(48_000) { (it % 251).toByte() }
    private val photo = ByteArray(9_000) { (it % 13).toByte() }
    private val photo2 = ByteArray(7_000) { (it % 7).toByte() }

    @Before
    fun serveMedia() {
        PageWebView.loaded.clear()
        // Maps request paths to bodies; any other path, such as /gone.jpg, looks up null. /t.jpg,
        // the thumbnail, serves the same bytes as photo.
        server = localServer { mapOf("/v.mp4" to video, "/p.jpg" to photo, "/p2.jpg" to photo2, "/t.jpg" to photo)[it] }
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Builds URLs on the port the server was given when it started, so the JSON points at it.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private lateinit var service: DownloadService
    private fun notifications() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    private fun home(): FragmentActivity = AppStart.start()

    /** Pastes [link], presses Download and answers the page load with [json]; returns the sheet. */
    private fun pasteAndRead(main: FragmentActivity, link: String, json: String): QualitySelectionSheet {
        // the system's side of binding the download service
        service = Robolectric.buildService(DownloadService::class.java).create().get()
        // Registering the binder makes the app's bindService for DownloadService connect to this
        // created instance, which the test later inspects through shadowOf(service).
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(RuntimeEnvironment.getApplication(), DownloadService::class.java),
            service.onBind(Intent())
        )
        main.findViewById<EditText>(R.id.et_link).setText(link)
        main.findViewById<View>(R.id.btn_download).performClick()
        var waited = 0
        // Polls up to 40 passes of 500 ms (about 20 s) until an AdvancedWebView has asked to load
        // a page.
        while (PageWebView.loaded.none { it is AdvancedWebView } && waited < 40) { AppStart.idle(500); waited++ }
        // Throws NoSuchElementException if no such view appeared in time.
        val page = PageWebView.loaded.last { it is AdvancedWebView }
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://www.instagram.com/graphql/query/"))
        // The post's JSON reaches the app as a LOG-level console message, the channel through
        // which the app reads the page.
        shadowOf(page).webChromeClient.onConsoleMessage(ConsoleMessage(json, "", 1, ConsoleMessage.MessageLevel.LOG))
        var sheet: QualitySelectionSheet? = null
        waited = 0
        // The sheet is added asynchronously as a child of the AdFragment, so each pass looks it up
        // again; first throws if there is no AdFragment at all.
        while (sheet == null && waited < 40) {
            AppStart.idle(500); waited++
            val fragment = main.supportFragmentManager.fragments.first { it is AdFragment }
            sheet = fragment.childFragmentManager.fragments.filterIsInstance<QualitySelectionSheet>().firstOrNull()
        }
        // Fails with a NullPointerException if no sheet appeared within the 40 passes.
        return sheet!!
    }

    private fun choose(sheet: QualitySelectionSheet, vararg rows: Int) {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.qualitiesList)
        // Robolectric lays nothing out by itself; without measure and layout the list has no view
        // holders and the lookup below returns null. Rows are adapter positions, so 0 is the first
        // listed item.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        for (row in rows) list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val download = sheet.requireView().findViewById<View>(R.id.btnDownload)
        // The first press only makes the app ask for the notification permission.
        download.performClick()
        // The system asks for notifications; the user allows them and presses Download again.
        AppStart.idle(1000)
        val activity = sheet.requireActivity()
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // An IntArray of zeros reports every requested permission as PERMISSION_GRANTED, which is
        // 0.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        AppStart.idle(1000)
        download.performClick()
    }

    /**
     * Polls up to 30 passes; each one subscribes an observer to the DAO's LiveData and idles 200
     * ms so Room can deliver. Returns an empty list if no row ever appears.
     */
    private fun savedItems(): List<MainDownloadedItemDbModel> {
        val db = GlobalContext.get().get<AppDatabase>()
        var items: List<MainDownloadedItemDbModel> = emptyList()
        var waited = 0
        while (items.isEmpty() && waited < 30) {
            AppStart.idle(500); waited++
            items = db.downloadDao().getAllItems().let { live ->
                var value: List<MainDownloadedItemDbModel>? = null
                live.observeForever { value = it }
                AppStart.idle(200)
                value.orEmpty()
            }
        }
        return items
    }

    @Test
    fun videoPostIsSavedAndListedInDownloads() {
        val main = home()
        val json = """{"graphql":{"shortcode_media":{"id":"3101","shortcode":"Cq1VideoAb","is_video":true,
            "video_url":"${url("/v.mp4")}","display_url":"${url("/t.jpg")}",
            "display_resources":[{"src":"${url("/t.jpg")}","config_width":640,"config_height":640}],
            "edge_media_to_caption":{"edges":[{"node":{"text":"a video"}}]}}}}"""
        val sheet = pasteAndRead(main, "https://www.instagram.com/p/Cq1VideoAb/", json)
        // Row 0 is the video, the only medium this post offers.
        choose(sheet, 0)
        val items = savedItems()
        assertEquals(1, items.size)
        // single fails if the download folder holds no .mp4, or more than one.
        val file = File(AppUtils.getDownloadDir(main).absolutePath).listFiles()!!.single { it.name.endsWith(".mp4") }
        assertArrayEquals(video, file.readBytes())
        // its row names the saved file
        assertEquals(file.name, items[0].storageFileName)
        // and the Downloads tab lists it
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.mainTabLayout).getTabAt(1)!!.select()
        AppStart.idle(1000)
        // Tab 1 is Downloads; single fails unless exactly one such fragment exists.
        val downloads = main.supportFragmentManager.fragments.filterIsInstance<app.ui.DownloadedVideosFragment>().single()
        val list = downloads.binding!!.rvMainDownloads
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // mapNotNull skips children that have no priceText view; the row's file name is shown in
        // that view.
        val titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.priceText)?.text?.toString() }
        assertTrue(titles.toString(), titles.contains(file.name))
        // the service posts "Download completed" for the file, drops its ongoing notification and stops
        var waited = 0
        // Waits up to 10 s for the service to call stopSelf once its work is done.
        while (!shadowOf(service).isStoppedBySelf && waited < 20) { AppStart.idle(500); waited++ }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(notifications().getNotification(DownloadService.NOTIFICATION_ID))
        val done = notifications().allNotifications.single { it.extras.getString(Notification.EXTRA_TEXT) == "Download completed" }
        assertEquals(file.name, done.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun removeNotificationBroadcastDismissesItAndStopsTheIdleService() {
        val main = home()
        service = Robolectric.buildService(DownloadService::class.java).create().get()
        assertNotNull(notifications().getNotification(DownloadService.NOTIFICATION_ID))
        main.sendBroadcast(Intent("removeNotification").putExtra("notificationId", DownloadService.NOTIFICATION_ID))
        AppStart.idle(2000)
        assertNull(notifications().getNotification(DownloadService.NOTIFICATION_ID))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** A carousel post: a video, then two photos (the first of them at [middle]). */
    private fun carousel(middle: String = "/p.jpg") = """{"graphql":{"shortcode_media":{"id":"3202","shortcode":"Cq2Carous","is_video":false,
        "video_url":null,"display_url":"${url("/t.jpg")}",
        "display_resources":[{"src":"${url("/t.jpg")}","config_width":640,"config_height":640}],
        "edge_media_to_caption":{"edges":[]},
        "edge_sidecar_to_children":{"edges":[
          {"node":{"id":"1","is_video":true,"video_url":"${url("/v.mp4")}","display_url":"${url("/t.jpg")}","display_resources":[{"src":"${url("/t.jpg")}","config_width":1,"config_height":1}]}},
          {"node":{"id":"2","is_video":false,"video_url":null,"display_url":"${url(middle)}","display_resources":[{"src":"${url(middle)}","config_width":1,"config_height":1}]}},
          {"node":{"id":"3","is_video":false,"video_url":null,"display_url":"${url("/p2.jpg")}","display_resources":[{"src":"${url("/p2.jpg")}","config_width":1,"config_height":1}]}}]}}}}"""

    /**
     * Rows 1 and 2 are the two photos; the carousel's first row, the video, is left unchosen.
     */
    @Test
    fun eachChosenItemOfACarouselIsSaved() {
        val main = home()
        val json = carousel()
        val sheet = pasteAndRead(main, "https://www.instagram.com/p/Cq2Carous/", json)
        // the middle and last items, not the first (the video)
        choose(sheet, 1, 2)
        // single asserts that two chosen items still make only one database row.
        val row = savedItems().single()
        var files = emptyList<File>()
        var waited = 0
        // Waits up to 10 s until two non-empty files exist.
        while (files.size < 2 && waited < 20) {
            files = File(AppUtils.getDownloadDir(main).absolutePath).listFiles()!!.filter { it.length() > 0 }
            AppStart.idle(500); waited++
        }
        // The extra idle lets any other download land, so the count of two also shows that the
        // video was not saved.
        AppStart.idle(2000)
        // Sorting by name assumes the names order the files as they were downloaded: the photo
        // first, then photo2.
        files = File(AppUtils.getDownloadDir(main).absolutePath).listFiles()!!.sortedBy { it.name }
        assertEquals(files.map { it.name }.toString(), 2, files.size)
        assertArrayEquals(photo, files[0].readBytes())
        assertArrayEquals(photo2, files[1].readBytes())
        // The single row is named after the first saved file.
        assertEquals(files[0].name, row.storageFileName)
    }

    @Test
    fun aCarouselItemThatFailsLeavesTheNextToDownload() {
        val main = home()
        // The middle item points at /gone.jpg, which the server does not map, so that item fails.
        val sheet = pasteAndRead(main, "https://www.instagram.com/p/Cq2Carous/", carousel(middle = "/gone.jpg"))
        choose(sheet, 1, 2)
        val folder = File(AppUtils.getDownloadDir(main).absolutePath)
        var waited = 0
        // Waits up to 15 s for a file of photo2's 7000 bytes, showing the item after the failure
        // still downloaded.
        while (folder.listFiles().orEmpty().none { it.length() == photo2.size.toLong() } && waited < 30) { AppStart.idle(500); waited++ }
        // single also asserts the failed item left no non-empty file behind.
        assertArrayEquals(photo2, folder.listFiles()!!.single { it.length() > 0 }.readBytes())
    }
}
