package browsers

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.DownloadGuideFragment
import app.browser.tasks.LinkedInVideoBridge
import app.download3.VideoQualityBottomSheet
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.TwitterViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.AppStart
import testutil.localServer
import java.net.URL

/**
 * The browsers' jobs: each screen opens from the start as a user reaches it (Home's platform
 * strip or a pasted link, then the guide shown on a platform's first use, then its Skip), the test plays the page's part (the JavaScript
 * interface or WebViewClient callback with what the page would give), media and playlists come
 * from a local server, the quality sheet opens on the post the screen built, and its Download saves
 * the chosen quality in the app's download folder with its row in Room.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserJobsTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    private val segments = List(3) { i -> ByteArray(64 * 1024 + i) { (i + 1).toByte() } }

    @Before
    fun startServer() {
        server = localServer { path ->
            when {
                // DailyMotion's master playlist, its 720p media playlist (segments named as the site
                // names them, three folders up) and the segments.
                path.endsWith("/video/x8abc.m3u8") ->
                    ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720\n$base/dm/a/b/720.m3u8\n" +
                        "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=854x480\n$base/dm/a/b/480.m3u8\n").toByteArray()
                path.startsWith("/dm/") && path.endsWith(".m3u8") -> ("#EXTM3U\n#EXT-X-TARGETDURATION:4\n" +
                    segments.indices.joinToString("") { "#EXTINF:4.0,\n../../../seg/$it.ts\n" } + "#EXT-X-ENDLIST\n").toByteArray()
                path.endsWith(".ts") -> segments[path.substringAfterLast("/").substringBefore(".").toInt()]
                // Pinterest's playlist; its 720p file lies in the 720p folder beside hls.
                path == "/pin/hls/abc.m3u8" -> "#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=1280x720\n720.m3u8\n".toByteArray()
                path == "/ssstwitter/result" -> ("<div class=\"result_overlay\"><a class=\"download_link\" " +
                    "href=\"$base/ssstwitter/video.mp4\">Download 1280x720</a><a class=\"download_link\" " +
                    "href=\"$base/ssstwitter/small.mp4\">Download 640x360</a></div>").toByteArray()
                // Second options (Facebook's SD, X's smaller size) are smaller, so the saved file tells which was fetched.
                path.endsWith("/sd.mp4") || path.endsWith("/small.mp4") -> ByteArray(1024 * 1024)
                path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".jpg") -> ByteArray(2 * 1024 * 1024)
                else -> null
            }
        }
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stopServer() = server.stop(0)

    /** Idles until [check] holds, at most [millis] of the looper's clock. */
    private fun waitUntil(millis: Long = 10_000, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!check() && System.currentTimeMillis() < deadline) AppStart.idle(100)
        assertTrue(check())
    }

    /** The quality sheet shows, listing the post's options. */
    private fun sheetShown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.any { it is VideoQualityBottomSheet && (it.adapter?.itemCount ?: 0) > 0 }

    /** Finished downloads in Room. */
    private fun savedRows(): List<MainDownloadedItemDbModel> {
        var rows: List<MainDownloadedItemDbModel>? = null
        val live = GlobalContext.get().get<AppDatabase>().downloadDao().getAllItems()
        val observer = androidx.lifecycle.Observer<List<MainDownloadedItemDbModel>> { rows = it }
        live.observeForever(observer)
        repeat(50) { if (rows == null) AppStart.idle(100) }
        live.removeObserver(observer)
        return rows.orEmpty()
    }

    /**
     * Chooses [row] in the quality sheet and presses Download (the download service bound as the
     * system would): that option alone is saved in the app's download folder, under the name its
     * Room row gives; returns the file.
     */
    private fun downloadFromSheet(activity: FragmentActivity, size: Long = 2L * 1024 * 1024, row: Int = 0): File {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.onBind(Intent()))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<VideoQualityBottomSheet>().first()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.qualitiesList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.btnDownload).performClick()
        // The system asks for notifications; the user allows them.
        AppStart.idle(200)
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val folder = File(AppUtils.getDownloadDir(activity).absolutePath)
        waitUntil(60_000) { savedRows().size == 1 && folder.listFiles().orEmpty().any { it.length() == size } }
        val file = folder.listFiles()!!.single { it.length() > 0 }
        assertEquals(file.name, savedRows().single().storageFileName)
        return file
    }

    private fun webViewOf(activity: Activity): WebView = activity.findViewById(R.id.webView)

    /** From the start, taps the platform icon at [index] of Home's strip; returns the browser it opens. */
    private fun <T : Activity> fromHome(index: Int, type: Class<T>): T {
        val main = AppStart.start()
        val strip = main.findViewById<RecyclerView>(R.id.rvDownloaders)
        strip.scrollToPosition(index)
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        strip.layout(0, 0, 1080, 300)
        strip.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        return throughGuide(main, type)
    }

    /** The guide opens on a platform's first use; its Skip opens the browser. */
    private fun <T : Activity> throughGuide(from: Activity, type: Class<T>): T {
        AppStart.idle(1500)
        val guide = AppStart.follow(from) as DownloadGuideActivity
        AppStart.idle(300)
        val page = guide.supportFragmentManager.fragments.filterIsInstance<DownloadGuideFragment>().first { it.isResumed }
        page.requireView().findViewById<View>(R.id.btnSkip).performClick()
        val browser = AppStart.follow(guide)!!
        assertEquals(type, browser.javaClass)
        return type.cast(browser)
    }

    /** Pastes [link] into Home's box and presses Download; returns the browser it opens. */
    private fun <T : Activity> pasted(main: FragmentActivity, link: String, type: Class<T>): T {
        main.findViewById<EditText>(R.id.et_link).setText(link)
        main.findViewById<View>(R.id.btn_download).performClick()
        return throughGuide(main, type)
    }

    @Test
    fun job1FacebookPageVideoIsDownloaded() {
        val activity = fromHome(0, FacebookBrowserActivity::class.java)
        val webView = webViewOf(activity)
        val bridge = shadowOf(webView).getJavascriptInterface("FBWebViewInterface") as FBWebViewInterface
        bridge.allVideoViews(
            "Owner", "A video", null, null, "false",
            """{"src":"$base/fb/sd.mp4","hd_src":"$base/fb/hd.mp4"}""", "777",
            """{"page_id":"55","page_insights":{"55":{"post_context":{"story_fbid":["999"]}}}}"""
        )
        waitUntil { sheetShown(activity) }
        val post = activity.post!!
        assertEquals("https://www.facebook.com/55/posts/999", post.originalLink)
        assertEquals(listOf("HD", "SD"), post.postsList.map { it.qualityLabel })
        assertEquals("$base/fb/hd.mp4", post.postsList[0].videoUrl)
        assertEquals("2 MB", post.postsList[0].qualitySize)
        assertTrue(downloadFromSheet(activity, 1024L * 1024, row = 1).name.startsWith("FB_"))
        assertTrue(!File("null").exists())
    }

    @Test
    fun job2XCopiedLinkIsDownloadedThroughTheDownloaderPage() {
        TwitterBrowserActivity.downloaderUrl = "$base/ssstwitter/"
        val activity = fromHome(5, TwitterBrowserActivity::class.java)
        val bridge = shadowOf(webViewOf(activity)).getJavascriptInterface("TwitterViewInterface") as TwitterViewInterface
        bridge.copiedLink("https://twitter.com/someone/status/1234")
        AppStart.idle(200)
        // The hidden downloader page is loaded; the page's form would give this result overlay.
        assertEquals("$base/ssstwitter/", shadowOf(activity.webView!!).lastLoadedUrl)
        val overlay = URL("$base/ssstwitter/result").readText()
        val hiddenBridge = shadowOf(activity.webView!!).getJavascriptInterface("TwitterViewInterface") as TwitterViewInterface
        hiddenBridge.parseHtml(overlay)
        waitUntil { activity.localPost?.postsList?.size == 2 }
        val second = activity.localPost!!.postsList[1].videoUrl!!
        assertEquals(setOf("$base/ssstwitter/video.mp4", "$base/ssstwitter/small.mp4"), activity.localPost!!.postsList.map { it.videoUrl }.toSet())
        activity.binding!!.includedBrowser.cardView.performClick()
        waitUntil { sheetShown(activity) }
        val size = if (second.endsWith("small.mp4")) 1024L * 1024 else 2L * 1024 * 1024
        assertTrue(downloadFromSheet(activity, size, row = 1).name.startsWith("X(Twitter)_"))
    }

    @Test
    fun job3PinterestVideoPinIsDownloaded() {
        val activity = fromHome(4, PintrestBrowserActivity::class.java)
        val webView = webViewOf(activity)
        val client = shadowOf(webView).webViewClient
        client.onLoadResource(webView, "$base/pin/hls/abc.m3u8")
        client.onLoadResource(webView, "https://www.pinterest.com/resource/UserExperienceResource/get/?source_url=%2Fpin%2F4242%2F&data=x")
        waitUntil { activity.localPost?.postsList?.size == 1 }
        assertEquals("https://www.pinterest.com/pin/4242", activity.localPost!!.originalLink)
        // The playlist stands for its 720p file, which is what is saved.
        assertEquals("$base/pin/720p/abc.mp4", activity.localPost!!.postsList[0].videoUrl)
        assertEquals("720p", activity.localPost!!.postsList[0].qualityLabel)
        // The card is ready once its loading animation gives way.
        waitUntil { activity.binding!!.includedBrowser.loadingAnimation.visibility == View.GONE }
        activity.binding!!.includedBrowser.cardView.performClick()
        waitUntil { sheetShown(activity) }
        assertTrue(downloadFromSheet(activity).name.startsWith("Pinterest_"))
    }

    @Test
    fun job4LinkedInFeedVideoIsDownloaded() {
        val activity = fromHome(6, LinkedInBrowserActivity::class.java)
        val bridge = shadowOf(webViewOf(activity)).getJavascriptInterface("Android") as LinkedInVideoBridge
        bridge.onPlay("$base/dms/mp4-720p-abc/feedvideo.mp4")
        waitUntil { sheetShown(activity) }
        val post = activity.localPost!!
        assertEquals(6, post.platform)
        assertEquals("720p", post.postsList[0].qualityLabel)
        waitUntil { post.postsList[0].qualitySize == "2.0 MB" }
        assertTrue(downloadFromSheet(activity).name.startsWith("LinkedIn_"))
    }

    @Test
    fun job5DailyMotionResolutionIsDownloaded() {
        val activity = fromHome(3, DailyMotionBrowserFragment::class.java)
        val webView = webViewOf(activity)
        shadowOf(webView).webViewClient.onLoadResource(webView, "$base/video/x8abc.m3u8?sec=token")
        waitUntil { activity.postModel?.postsList?.size == 2 }
        assertEquals("https://www.dailymotion.com/video/x8abc", activity.postModel!!.originalLink)
        assertEquals(listOf("720p", "480p"), activity.postModel!!.postsList.map { it.qualityLabel })
        activity.binding!!.includedBrowser.cardView.performClick()
        waitUntil { sheetShown(activity) }
        // The 720p stream's segments, joined in their order, make the saved video.
        val video = segments.fold(ByteArray(0)) { all, part -> all + part }
        val file = downloadFromSheet(activity, video.size.toLong())
        assertTrue(file.name.startsWith("DailyMotion_"))
        assertTrue(video.contentEquals(file.readBytes()))
        // The row opens the file itself (the media store takes no file paths).
        assertEquals(android.net.Uri.fromFile(file).toString(), savedRows().single().displayImagePath)
    }

    @Test
    fun job6PastedLinkOpensItsBrowserAndAPageWithoutMediaSaysSo() {
        val main = AppStart.start()
        val dm = pasted(main, "https://www.dailymotion.com/video/x8abc", DailyMotionBrowserFragment::class.java)
        AppStart.idle(800)
        assertEquals("https://www.dailymotion.com/video/x8abc", shadowOf(webViewOf(dm)).lastLoadedUrl)
        val x = pasted(main, "https://x.com/someone/status/1234", TwitterBrowserActivity::class.java)
        AppStart.idle(800)
        assertEquals("https://x.com/someone/status/1234", shadowOf(webViewOf(x)).lastLoadedUrl)

        val fb = pasted(main, "https://www.facebook.com/watch/?v=1", FacebookBrowserActivity::class.java)
        AppStart.idle(800)
        val bridge = shadowOf(webViewOf(fb)).getJavascriptInterface("FBWebViewInterface") as FBWebViewInterface
        bridge.allVideoViews("Owner", "", null, null, "false", "{}", "1", """{"video_id":"1"}""")
        waitUntil { ShadowToast.getTextOfLatestToast() == fb.getString(R.string.video_not_found) }
        assertTrue(!sheetShown(fb))
        // An element without its data attribute says so too (the page's next click, a second on).
        ShadowToast.reset()
        AppStart.idle(1200)
        bridge.allVideoViews("Owner", "", null, null, "false", null, "1", """{"video_id":"1"}""")
        waitUntil { ShadowToast.getTextOfLatestToast() == fb.getString(R.string.video_not_found) }
    }

    @Test
    fun qualitySheetIsRebuiltOnRestoreAndLeavesWhenCancelled() {
        val activity = fromHome(0, FacebookBrowserActivity::class.java)
        val bridge = shadowOf(webViewOf(activity)).getJavascriptInterface("FBWebViewInterface") as FBWebViewInterface
        bridge.allVideoViews("Owner", "A video", null, null, "false", """{"src":"$base/fb/sd.mp4"}""", "777", "{}")
        waitUntil { sheetShown(activity) }
        // The process is restored: the framework rebuilds the screen and, with no arguments, its sheet.
        val rebuilt = AppStart.restored(activity) as FragmentActivity
        AppStart.idle(500)
        val sheet = rebuilt.supportFragmentManager.fragments.filterIsInstance<VideoQualityBottomSheet>().single()
        // A tap outside cancels the sheet, and it leaves the screen.
        sheet.dialog!!.cancel()
        AppStart.idle(500)
        assertTrue(rebuilt.supportFragmentManager.fragments.none { it is VideoQualityBottomSheet })
    }
}
