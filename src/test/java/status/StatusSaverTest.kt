package status

import android.Manifest
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import app.download4.StatusFileUtils
import app.ui.ImagesFragment
import app.ui.SavedStatusFragment
import app.ui.VideosFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testutil.AppStart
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

    /** From the start: Home's platform strip, item 1 (WhatsApp), opens the status saver. */
    private fun open(): WhatsappStatusActivity {
        val main = AppStart.start()
        val strip = main.findViewById<RecyclerView>(R.id.rvDownloaders)
        strip.measure(1080, 400); strip.layout(0, 0, 1080, 400)
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val activity = AppStart.follow(main) as WhatsappStatusActivity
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

    /** Taps the first image of the Images tab: the status preview opens on its URI. */
    private fun tapFirstImage(activity: WhatsappStatusActivity): Intent {
        val grid = page<ImagesFragment>(activity).binding!!.recyclerView
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imageView).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun savedImageAndVideoShowInTheSavedTabAndOnDisk() {
        whatsAppWithStatuses()
        val activity = open()
        val preview = tapFirstImage(activity)
        assertEquals(Uri.fromFile(File(statusDir, "a.jpg")).toString(), preview.getStringExtra("currentUri"))
        assertTrue(preview.getBooleanExtra("fromWAStatus", false))

        // the preview's Save (saveStatusNow) for the image and for the video
        val saved = mutableListOf<String?>()
        StatusFileUtils.saveStatus(File(statusDir, "a.jpg"), activity) { ok, path -> if (ok) saved += path }
        StatusFileUtils.saveStatus(File(statusDir, "b.mp4"), activity) { ok, path -> if (ok) saved += path }
        idle()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Whatsapp Status Data")
        assertEquals(setOf("a.jpg", "b.mp4"), folder.list()!!.toSet())
        assertEquals(2, saved.size)

        pager(activity).currentItem = 2
        idle()
        val savedTab = page<SavedStatusFragment>(activity)
        assertEquals(2, savedTab.adapter!!.itemCount)
    }

    @Test
    fun shareOpensAChooserWithTheStatusUri() {
        whatsAppWithStatuses()
        val activity = open()
        val uri = Uri.parse(tapFirstImage(activity).getStringExtra("currentUri"))
        // the preview's Share
        StatusFileUtils.shareStatus(activity, uri)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun noWhatsAppFolderSaysSo() {
        val activity = open()
        val images = page<ImagesFragment>(activity)
        assertEquals(0, images.adapter!!.itemCount)
        // the permission request shows; allowing it looks for the WhatsApp status folder
        activity.findViewById<android.view.View>(R.id.btnAllowPermission).performClick()
        idle()
        assertEquals(activity.getString(R.string.folder_not_exist), ShadowToast.getTextOfLatestToast())
    }
}
