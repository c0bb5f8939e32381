package status

import android.Manifest
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import app.ui.ImagesFragment
import app.ui.VideosFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Issue 8: the WhatsApp status saver, with statuses the test puts in WhatsApp's status folder. */
@RunWith(RobolectricTestRunner::class)
class StatusSaverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val statusDir get() = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")

    /** WhatsApp installed, its status folder holding an image and a video, storage access given. */
    private fun whatsAppWithStatuses() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        statusDir.mkdirs()
        File(statusDir, "a.jpg").writeBytes(byteArrayOf(1, 2, 3))
        File(statusDir, "b.mp4").writeBytes(byteArrayOf(4, 5, 6))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    }

    private fun idle(millis: Long = 1500) {
        var done = 0L
        while (done < millis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            done += 100
        }
    }

    private fun open(): WhatsappStatusActivity {
        val activity = Robolectric.buildActivity(WhatsappStatusActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun pager(activity: WhatsappStatusActivity) = activity.findViewById<ViewPager2>(R.id.view_pager)

    private inline fun <reified T> page(activity: WhatsappStatusActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().first()

    @Test
    fun imagesAndVideosShowInTheirTabs() {
        whatsAppWithStatuses()
        val activity = open()
        val images = page<ImagesFragment>(activity)
        assertEquals(1, images.adapter!!.itemCount)
        assertEquals("a.jpg", images.adapter!!.getFilesOfType(1).single().name.name)

        pager(activity).currentItem = 1
        idle()
        val videos = page<VideosFragment>(activity)
        assertEquals("b.mp4", videos.adapter!!.getFilesOfType(2).single().name.name)
    }
}
