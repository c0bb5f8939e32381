/*
 * Checks two link-gathering steps that the browser downloads depend on, against a local HTTP
 * server that is started before each test and stopped after it. The DailyMotion test fetches a
 * master playlist whose variant lines point back at the same server, then polls the main looper
 * until the callback fills in the list. The Facebook test passes attribute JSON straight to the
 * download view model and asserts right after each call, so it expects the callback to have run by
 * then. Both view models come from Koin's global context.
 */
package browsers

import android.os.Looper
import app.download.DailyMotionViewModel
import app.download.DownloadViewModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.localServer

/** The link steps the browsers' downloads rest on, against a local server. */
@RunWith(RobolectricTestRunner::class)
class BrowserLinksTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startServer() {
        server = localServer { path ->
            when {
                path.endsWith("/x8abc.m3u8") -> ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720\n" +
                    "$base/hls/720.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=854x480\n$base/hls/480.m3u8\n").toByteArray()
                // The variant bodies are zero-filled, 3 * 1024 * 1024 = 3145728 and 1048576 bytes
                // long. The test expects these to be reported as "3MB" and "1MB".
                path.endsWith("/720.m3u8") -> ByteArray(3 * 1024 * 1024)
                path.endsWith("/480.m3u8") -> ByteArray(1024 * 1024)
                else -> null
            }
        }
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Calls get every 20 ms and drains the main looper each time so posted callbacks run, for up
     * to 10 s. It then returns whatever get yields, possibly null, and leaves the failure to the
     * caller's assertion.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return get()
    }

    @Test
    fun dailyMotionMasterPlaylistGivesOneSizedItemPerResolution() {
        val viewModel = GlobalContext.get().get<DailyMotionViewModel>()
        var items: ArrayList<PostContentModel>? = null
        viewModel.fetchPlaylist("$base/video/x8abc.m3u8?sec=token") { items = it }

        val result = waitFor { items }
        assertNotNull(result)
        // The expected order is the playlist's order, 720 before 480, with each label taken from
        // its RESOLUTION height.
        assertEquals(listOf("720p", "480p"), result!!.map { it.qualityLabel })
        assertEquals("$base/hls/720.m3u8", result[0].videoUrl)
        assertEquals("3MB", result[0].qualitySize)
        assertEquals("1MB", result[1].qualitySize)
    }

    @Test
    fun facebookAttributeGivesItsQualitiesAndNoneSaysSo() {
        val viewModel = GlobalContext.get().get<DownloadViewModel>()
        viewModel.videoId = "42"
        var links: ArrayList<PostContentModel>? = null
        // It starts non-null, so the null assertion below proves that the callback actually
        // cleared it.
        var message: String? = "unset"
        viewModel.collectDownloadLinks(false, """{"src":"$base/sd.mp4","hd_src":"$base/hd.mp4","videoID":"42"}""") { list, msg ->
            links = list; message = msg
        }
        assertEquals(listOf("HD", "SD"), links!!.map { it.qualityLabel })
        assertEquals("$base/hd.mp4", links!![0].videoUrl)
        assertEquals(null, message)

        // With only videoID and no src fields, the callback must give an empty list and a non-null
        // message.
        viewModel.collectDownloadLinks(true, """{"videoID":"42"}""") { list, msg -> links = list; message = msg }
        assertTrue(links!!.isEmpty())
        assertNotNull(message)
    }
}
