/*
 * Exercises the WhatsApp status saver end to end: each test writes status files into the status
 * folder under external storage, opens the saver from Home's platform strip, and drives its
 * Images, Videos and Saved tabs through their adapters and views. open() keeps the saver's
 * ActivityController and the MainActivity in fields, so later steps can pause and resume the saver
 * or switch the main screen's tabs. Saved copies land in a folder under Downloads; deleting goes
 * through a local media-store provider that answers the delete request with a confirmation
 * PendingIntent and removes files only when allow is called.
 */
package status

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.RecyclerRefreshBinding
import app.download3.SortBottomSheetFragment
import app.model.Platform
import app.ui.DownloadedVideosFragment
import app.ui.ImagesFragment
import app.ui.SavedStatusFragment
import app.ui.VideosFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import com.google.android.material.tabs.TabLayout
import downloads.FakeMediaStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import testutil.AppStart

/** The WhatsApp status saver, with statuses the test puts in WhatsApp's status folder. */
@RunWith(RobolectricTestRunner::class)
class StatusSaverTest {
    /**
     * Getters, so each use reads the running test's application and storage root.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The status folder under shared storage's Android/media that the tests create and fill
     * themselves.
     */
    private val statusDir get() = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")

    /** WhatsApp installed, its status folder holding an image and a video, storage access given. */
    private fun whatsAppWithStatuses() {
        // Registers a package of this name with the package manager, so a check for it finds it
        // installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        statusDir.mkdirs()
        // A few bytes are enough, since the tests compare names, ordering and raw bytes.
        File(statusDir, "a.jpg").writeBytes(byteArrayOf(1, 2, 3))
        File(statusDir, "b.mp4").writeBytes(byteArrayOf(4, 5, 6))
        // With both media-read permissions granted, the lists load without the permission request
        // that noWhatsAppFolderSaysSo meets.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    }

    /**
     * Defaults to 1.5 s of looper time, longer than AppStart's 500 ms, to cover the file scans and
     * tab switches here.
     */
    private fun idle(millis: Long = 1500) = AppStart.idle(millis)

    /** The status saver's screen, kept to pause and resume it as the screens it opens come and go. */
    private lateinit var screen: ActivityController<WhatsappStatusActivity>

    /** The main screen the status saver was opened from. */
    private lateinit var main: MainActivity

    /** From the start: Home's platform strip, item 1 (WhatsApp), opens the status saver. */
    private fun open(): WhatsappStatusActivity {
        main = AppStart.start() as MainActivity
        val strip = main.findViewById<RecyclerView>(R.id.rvDownloaders)
        // The strip is measured and laid out by hand so its view holders exist; without layout
        // findViewHolderForAdapterPosition returns null and the !! throws.
        strip.measure(1080, 400); strip.layout(0, 0, 1080, 400)
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The click only records the started intent; it is checked and then built here so its
        // controller can be kept in screen.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WhatsappStatusActivity::class.java.name, started.component!!.className)
        // setup runs create, start, resume and visible on the built activity.
        screen = Robolectric.buildActivity(WhatsappStatusActivity::class.java, started).setup()
        val activity = screen.get()
        idle()
        return activity
    }

    private fun pager(activity: WhatsappStatusActivity) = activity.findViewById<ViewPager2>(R.id.view_pager)

    /**
     * Takes the first fragment of type T the status screen holds; it throws if the pager has not
     * created that page yet, so tests set currentItem and idle before asking.
     */
    private inline fun <reified T> page(activity: WhatsappStatusActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().first()

    @Test
    fun imagesAndVideosShowInTheirTabs() {
        whatsAppWithStatuses()
        val activity = open()
        val images = page<ImagesFragment>(activity)
        // One item: a.jpg belongs in Images, while b.mp4 goes to Videos.
        assertEquals(1, images.adapter!!.itemCount)
        assertEquals("a.jpg", images.adapter!!.getFilesOfType(1).single().name.name)

        // Setting currentItem moves to the Videos page; the idle lets ViewPager2 create and fill
        // VideosFragment.
        pager(activity).currentItem = 1
        idle()
        val videos = page<VideosFragment>(activity)
        assertEquals("b.mp4", videos.adapter!!.getFilesOfType(2).single().name.name)
    }

    @Test
    fun newestImageComesFirst() {
        whatsAppWithStatuses()
        // The modification times make c.jpg newer than a.jpg, so a list ordered newest first must
        // put c.jpg ahead.
        File(statusDir, "a.jpg").setLastModified(1_000_000_000_000)
        File(statusDir, "c.jpg").apply { writeBytes(byteArrayOf(7)) }.setLastModified(1_700_000_000_000)
        val images = page<ImagesFragment>(open())
        assertEquals(listOf("c.jpg", "a.jpg"), images.adapter!!.getFilesOfType(1).map { it.name.name })
    }

    /** The text of a tab's empty state, where the user sees it. */
    private fun emptyText(binding: RecyclerRefreshBinding) =
        (binding.footerLayout.getChildAt(0) as TextView).takeIf { it.isShown }?.text?.toString()

    @Test
    fun noStatusesSaySoInImagesAndVideos() {
        whatsAppWithStatuses()
        // The folder exists but is empty, unlike noWhatsAppFolderSaysSo where it is missing, so
        // each tab reaches its own empty text.
        statusDir.listFiles()!!.forEach { it.delete() }
        val activity = open()
        assertEquals(activity.getString(R.string.status_no_images), emptyText(page<ImagesFragment>(activity).binding!!))
        pager(activity).currentItem = 1
        idle()
        assertEquals(activity.getString(R.string.status_no_videos), emptyText(page<VideosFragment>(activity).binding!!))
    }

    /** Taps the first item of a tab's grid and builds the screen it opens (the preview or the player). */
    private fun tapFirst(activity: WhatsappStatusActivity, grid: RecyclerView, view: Int = R.id.imageView): Activity {
        // Laid out at phone size so child 0 exists; the view clicked inside it is imageView for
        // images and cardView for videos.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).findViewById<View>(view).performClick()
        // follow builds the preview or player the tap started; the !! throws if the tap started
        // nothing.
        val screen = AppStart.follow(activity)!!
        idle()
        return screen
    }

    /**
     * Saved copies land in this folder under the public Downloads directory.
     */
    private val savedFolder get() =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Whatsapp Status Data")

    /** Titles of the Downloads tab's rows (date headers left out), by row. */
    private fun downloadRows(downloads: DownloadedVideosFragment): Map<String, View> {
        // Rows without a priceText view, the date headers, drop out; titles become the map's keys,
        // so rows sharing a title keep only the last.
        val rv = downloads.binding!!.rvMainDownloads
        // Measured with zero (unspecified) specs and laid out 4000 px tall, so all rows of a short
        // list become children.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .mapNotNull { row -> row.findViewById<TextView>(R.id.priceText)?.let { it.text.toString() to row } }.toMap()
    }

    @Test
    fun savedImageAndVideoShowInTheSavedTabTheDownloadsTabAndOnDisk() {
        // Set up before open(), so the provider is in place before the screen saves anything.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        whatsAppWithStatuses()
        val activity = open()
        val preview = tapFirst(activity, page<ImagesFragment>(activity).binding!!.recyclerView)
        preview.findViewById<View>(R.id.btnDownload).performClick()
        idle()
        // Back from the preview returns to the status screen, whose Videos page is selected next.
        preview.onBackPressed()

        pager(activity).currentItem = 1
        idle()
        val player = tapFirst(activity, page<VideosFragment>(activity).binding!!.recyclerView, R.id.cardView)
        player.findViewById<View>(R.id.btnDownload).performClick()
        idle()
        player.onBackPressed()
        // Both tapped statuses now exist in savedFolder under their original names.
        assertEquals(setOf("a.jpg", "b.mp4"), savedFolder.list()!!.toSet())

        pager(activity).currentItem = 2
        idle()
        // The Saved tab, page 2, lists the two copies.
        assertEquals(2, page<SavedStatusFragment>(activity).adapter!!.itemCount)

        // the Downloads tab lists both under WhatsApp, and the image opens from there
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(1)!!.select()
        idle()
        // main is the MainActivity kept by open(); its Downloads fragment is then filtered to
        // WhatsApp through the sort sheet.
        val downloads = main.pagerAdapter!!.fragments[1] as DownloadedVideosFragment
        downloads.binding!!.btnSort.performClick()
        idle()
        // The sheet lives in the main screen's fragment manager; its list is laid out by hand so
        // the option's view holder exists, and the WhatsApp option's index comes from sortOptions
        // rather than a fixed position.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<SortBottomSheetFragment>().first()
        sheet.binding.sortList.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
            .findViewHolderForAdapterPosition(sheet.sortOptions.indexOfFirst { it.platform == Platform.WHATSAPP })!!.itemView.performClick()
        idle()
        // After the WhatsApp filter, the row titles are exactly the two saved files.
        assertEquals(setOf("a.jpg", "b.mp4"), downloadRows(downloads).keys)
        downloadRows(downloads)["a.jpg"]!!.performClick()
        // Tapping the image row starts ImagePreviewActivity, which follow builds here.
        assertEquals(ImagePreviewActivity::class.java, AppStart.follow(main)!!.javaClass)
    }

    @Test
    fun shareOpensAChooserWithTheStatusUri() {
        whatsAppWithStatuses()
        val activity = open()
        val preview = tapFirst(activity, page<ImagesFragment>(activity).binding!!.recyclerView)
        preview.findViewById<View>(R.id.btnSharepost).performClick()
        // The share button starts a chooser wrapping an ACTION_SEND intent whose stream extra is
        // the status URI.
        val chooser = shadowOf(preview).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Reading the URI through the content resolver returns a.jpg's bytes 1, 2, 3, so it
        // resolves to the status file.
        assertEquals(byteArrayOf(1, 2, 3).toList(), app.contentResolver.openInputStream(uri)!!.readBytes().toList())
    }

    /**
     * The system's media store, indexing [files] by id (Robolectric's own keeps its files elsewhere),
     * with its delete request: the request shows the system's confirmation, and once the user
     * allows it ([allow]) the requested items are deleted with their files.
     */
    private class MediaStoreWithDeleteRequest(val files: MutableMap<Long, File>) : ContentProvider() {
        /**
         * Uris gathered from the clip_data of every call, in order; allow deletes just these.
         */
        val requested = mutableListOf<Uri>()
        override fun onCreate() = true
        /**
         * Treats any call as the delete request: it collects each clip item's uri and returns,
         * under the key result, a PendingIntent the app sends as the system confirmation.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            val clip = extras!!.getParcelable("clip_data", ClipData::class.java)!!
            for (i in 0 until clip.itemCount) requested += clip.getItemAt(i).uri
            val confirm = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("delete_confirmation"), PendingIntent.FLAG_IMMUTABLE)
            return Bundle().apply { putParcelable("result", confirm) }
        }
        /**
         * Each requested uri's last segment is its id; the file is dropped from the index and
         * deleted on disk, and an id not in files throws at the !!.
         */
        fun allow() = requested.forEach { files.remove(it.lastPathSegment!!.toLong())!!.delete() }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)).apply {
                // A file matches when the first selection argument equals its path or the uri ends
                // in its id, so lookups by path and by item uri both find it.
                files.filter { (id, file) -> args?.firstOrNull() == file.absolutePath || uri.lastPathSegment == "$id" }
                    .forEach { (id, file) -> addRow(arrayOf(id, file.absolutePath)) }
            }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        /**
         * delete reports 0 rows; removal happens only through allow.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun deletedSavedStatusLeavesTheSavedTab() {
        whatsAppWithStatuses()
        // a status saved earlier, in the folder and in the media store
        val saved = File(savedFolder.apply { mkdirs() }, "a.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Id 7 gives the content uri ending in /7 that the delete request must carry.
        val mediaStore = MediaStoreWithDeleteRequest(mutableMapOf(7L to saved))
        // attachInfo gives the provider its context and authority before it is registered.
        mediaStore.attachInfo(app, ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        // Registered with the shadow resolver under the media authority, so MediaStore calls and
        // queries reach this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore)
        val activity = open()
        pager(activity).currentItem = 2
        idle()
        val savedTab = page<SavedStatusFragment>(activity)
        // The Saved tab's grid is reached through startGuideline, cast to RecyclerView.
        val preview = tapFirst(activity, savedTab.binding!!.startGuideline as RecyclerView)
        preview.findViewById<View>(R.id.delFullImg).performClick()
        idle()
        // the system's confirmation: the user allows the delete
        val request = shadowOf(preview).lastIntentSenderRequest!!
        // The delete request named exactly the saved file's item uri.
        assertEquals(listOf(Uri.parse("content://media/external/images/media/7")), mediaStore.requested)
        // Files are removed before the result is dispatched, matching a delete the user has just
        // allowed.
        mediaStore.allow()
        (preview as ComponentActivity).activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        idle()
        // RESULT_OK finishes the preview and shows the deleted toast.
        assertTrue(preview.isFinishing)
        assertEquals(activity.getString(R.string.txt_status_deleted), ShadowToast.getTextOfLatestToast())
        // Pausing and resuming brings the status screen back to the front, where the Saved tab
        // finds the folder empty.
        screen.pause().resume() // back on the status saver
        idle()
        assertEquals(0, savedTab.adapter!!.itemCount)
    }

    @Test
    fun noWhatsAppFolderSaysSo() {
        // Without whatsAppWithStatuses there is no package, no folder and no granted permission,
        // so Images starts empty.
        val activity = open()
        val images = page<ImagesFragment>(activity)
        assertEquals(0, images.adapter!!.itemCount)
        // the permission request shows; allowing it looks for the WhatsApp status folder
        activity.findViewById<View>(R.id.btnAllowPermission).performClick()
        // After the allow button is pressed, the missing status folder is reported in a toast.
        idle()
        assertEquals(activity.getString(R.string.folder_not_exist), ShadowToast.getTextOfLatestToast())
    }
}
