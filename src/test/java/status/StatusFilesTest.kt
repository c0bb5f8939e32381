package status

import android.os.Environment
import android.os.Looper
import app.download.DownloadViewModel3
import app.download4.StatusFileUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The status saver's save and saved list (the Saved tab's data), on the built view model. */
@RunWith(RobolectricTestRunner::class)
class StatusFilesTest {

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Test
    fun savedStatusesLandInDownloadsAndInTheSavedList() {
        val app = RuntimeEnvironment.getApplication()
        val statuses = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
        statuses.mkdirs()
        val image = File(statuses, "a.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val video = File(statuses, "b.mp4").apply { writeBytes(byteArrayOf(4, 5, 6)) }

        StatusFileUtils.saveStatus(image, app) { _, _ -> }
        StatusFileUtils.saveStatus(video, app) { _, _ -> }
        idle()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Whatsapp Status Data")
        assertEquals(setOf("a.jpg", "b.mp4"), folder.list()!!.toSet())

        val viewModel = GlobalContext.get().get<DownloadViewModel3>()
        viewModel.refreshStories()
        idle()
        val saved = viewModel.repository.savedImagesAndVideos.value!!
        assertEquals(listOf("a.jpg", "b.mp4"), saved.map { it.name.name })
    }
}
