/*
 * Runs the Downloads tab of MainActivity through its UI: each test opens the tab, saves posts
 * straight through the fragment's repository, then taps rows, menus and dialogs as a user would.
 * FakeMediaStore, registered under the "media" authority, gives each saved file the uri recorded
 * in its content row. ScanningMediaScanner is installed as a shadow for every test. Between steps
 * the helpers call AppStart.idle so background work and list updates land. The list is measured
 * and laid out by hand before rows are read, because a RecyclerView creates its rows only during
 * layout.
 */
package downloads

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.download2.MediaUriUtils
import app.download4.AppUtils
import app.ui.DownloadedVideosFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import testutil.AppStart
import java.io.File

/** The Downloads tab's jobs, each from the launcher as a user does them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScanningMediaScanner::class])
class DownloadsJobsTest {

    /**
     * Set up in mediaStore before each test, and used by save to register each file.
     */
    private lateinit var media: FakeMediaStore

    @Before
    fun mediaStore() {
        media = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        // One storage root for both, as on a device (Robolectric gives the public folders another).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        // Runs before any test calls AppStart.start, which downloadsTab does with pressGetStarted
        // false.
        AppStart.setLaterLaunch()
    }

    /** Main screen on its Downloads tab. */
    private fun downloadsTab(): Pair<MainActivity, DownloadedVideosFragment> {
        val main = AppStart.start(pressGetStarted = false) as MainActivity
        // Tab 1 and pager fragment 1 are both the Downloads tab; the cast fails if the pager order
        // differs.
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(1)!!.select()
        AppStart.idle(500)
        return main to (main.pagerAdapter!!.fragments[1] as DownloadedVideosFragment)
    }

    /** A saved post as the app records it: a file in its download folder, its MediaStore uri, its rows. */
    private fun save(fragment: DownloadedVideosFragment, name: String, video: Boolean, platform: Int): File {
        val context = RuntimeEnvironment.getApplication()
        val file = File(AppUtils.getDownloadDir(context), name)
        // 2048 bytes counting up and wrapping through the byte range; for example, index 200
        // becomes -56.
        file.writeBytes(ByteArray(2048) { it.toByte() })
        val uri = media.add(file).toString()
        val post = LocalPostModel().apply {
            postId = name
            shortCode = name
            this.platform = platform
            captionString = "caption of $name"
            // storageFileName is the name, and the tests later match row titles against it, such
            // as "holiday.mp4" after a rename.
            postsList = arrayListOf(PostContentModel(name, name, video, selected = true, storageFileName = name, filePath = uri))
        }
        // The insert runs on the IO dispatcher and blocks until it is done; the idle that follows
        // lets the tab's observers refresh the list.
        runBlocking(Dispatchers.IO) { fragment.viewModel.repository.addPostsToDatabase(post) }
        AppStart.idle(800)
        return file
    }

    private fun list(fragment: DownloadedVideosFragment) = fragment.binding!!.rvMainDownloads

    /** Titles of the rows shown (date headers left out), each where the user sees it. */
    private fun rowTitles(fragment: DownloadedVideosFragment): List<String> {
        val rv = list(fragment)
        // measure(0, 0) passes UNSPECIFIED specs; the 4000 px high layout lets several rows be
        // created at once.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .mapNotNull { it.findViewById<android.widget.TextView>(R.id.priceText)?.takeIf { t -> t.isShown }?.text?.toString() }
    }

    private fun row(fragment: DownloadedVideosFragment, title: String): RecyclerView.ViewHolder {
        val rv = list(fragment)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        val view = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.priceText)?.text?.toString() == title }
        return rv.getChildViewHolder(view)
    }

    /** Opens the row's menu and taps one of its options. */
    private fun menu(fragment: DownloadedVideosFragment, title: String, option: Int) {
        // callToActionView opens fragment.popupWindow. The tests use optionThree to share,
        // optionFour for the location, optionSix to rename and optionSeven to delete.
        row(fragment, title).itemView.findViewById<android.view.View>(R.id.callToActionView).performClick()
        AppStart.idle(300)
        fragment.popupWindow!!.contentView.findViewById<android.view.View>(option).performClick()
        AppStart.idle(500)
    }

    @Test
    fun tabListsTwoSavedItems() {
        val (_, fragment) = downloadsTab()
        // rootFrame is visible before anything is saved and gone once rows exist.
        assertEquals(android.view.View.VISIBLE, fragment.binding!!.rootFrame.visibility) // the empty state
        save(fragment, "IG_SAVER_one.mp4", video = true, platform = 0)
        save(fragment, "FB_two.jpg", video = false, platform = 1)
        assertEquals(setOf("IG_SAVER_one.mp4", "FB_two.jpg"), rowTitles(fragment).toSet())
        assertEquals(android.view.View.GONE, fragment.binding!!.rootFrame.visibility)
    }

    @Test
    fun tapVideoOpensThePlayerOnItAndPagesToTheNext() {
        val (main, fragment) = downloadsTab()
        save(fragment, "IG_SAVER_a.mp4", video = true, platform = 0)
        save(fragment, "IG_SAVER_b.mp4", video = true, platform = 0)
        row(fragment, "IG_SAVER_b.mp4").itemView.performClick()
        val player = AppStart.follow(main) as VideoPlayerActivity
        val started = player.intent
        AppStart.idle(1000)
        val pager = player.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        val start = pager.currentItem
        // The starting page is read from the pager rather than assumed, so 1 - start is the other
        // of the two pages: 0 becomes 1 and 1 becomes 0.
        assertEquals(started.getStringExtra("currentUri"), player.videoList!![start].uri.toString())
        val video = player.getCurrentFragment()!!.playerController!!.videoView!!
        // The current page's VideoView must be started on the uri passed in currentUri.
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        assertEquals(started.getStringExtra("currentUri"), shadowOf(video).videoURIString)
        pager.currentItem = 1 - start
        AppStart.idle(500)
        assertEquals(1 - start, player.currentPosition)
        // The process is restored: the framework rebuilds the player and, with no arguments, its pages.
        val rebuilt = AppStart.restored(player)
        AppStart.idle(1000)
        assertEquals(2, rebuilt.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
    }

    @Test
    fun tapImageOpensThePreviewOnIt() {
        val (main, fragment) = downloadsTab()
        save(fragment, "IG_SAVER_pic.jpg", video = false, platform = 0)
        save(fragment, "IG_SAVER_pic2.jpg", video = false, platform = 0)
        row(fragment, "IG_SAVER_pic.jpg").itemView.performClick()
        val preview = AppStart.follow(main) as ImagePreviewActivity
        AppStart.idle(1000)
        val uri = preview.intent.getStringExtra("currentUri")!!
        // The uri handed to the preview must resolve back to the tapped file, pic rather than
        // pic2.
        assertEquals("IG_SAVER_pic.jpg", File(MediaUriUtils.getPathFromUri(preview, Uri.parse(uri))!!).name)
        assertEquals(2, preview.binding!!.viewPager.adapter!!.count)
        assertEquals(uri, preview.imageList!![preview.binding!!.viewPager.currentItem].uri.toString())
    }

    @Test
    fun shareGivesAChooserWithTheFilesContentUri() {
        val (main, fragment) = downloadsTab()
        save(fragment, "IG_SAVER_share.mp4", video = true, platform = 0)
        menu(fragment, "IG_SAVER_share.mp4", R.id.optionThree)
        var chooser: Intent? = shadowOf(main).nextStartedActivity
        // Polls up to 20 more times, idling each time, and stops as soon as an activity has been
        // started.
        repeat(20) { if (chooser == null) { AppStart.idle(200); chooser = shadowOf(main).nextStartedActivity } } // the lookup runs on IO
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // The shared uri comes from the app's file provider, whose authority is the package name
        // plus ".share_file_provider".
        assertEquals(main.packageName + ".share_file_provider", stream.authority)
        assertTrue(stream.path!!.endsWith("IG_SAVER_share.mp4"))
    }

    @Test
    fun locationShowsTheFilesPath() {
        val (_, fragment) = downloadsTab()
        val file = save(fragment, "IG_SAVER_where.mp4", video = true, platform = 0)
        menu(fragment, "IG_SAVER_where.mp4", R.id.optionFour)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The location dialog's message is the file's absolute path.
        assertEquals(file.absolutePath, dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun renameChangesFileAndListAndRefusesAnEmptyName() {
        val (_, fragment) = downloadsTab()
        val file = save(fragment, "IG_SAVER_old.mp4", video = true, platform = 0)
        menu(fragment, "IG_SAVER_old.mp4", R.id.optionSix)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.edtFileName)
        // A name of only spaces is refused: a toast appears, the dialog stays open and the file
        // keeps its name.
        name.setText("   ")
        dialog.findViewById<android.view.View>(R.id.btnOkay).performClick()
        AppStart.idle(300)
        assertEquals(fragment.getString(R.string.please_enter_file_name), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertTrue(file.exists())

        name.setText("holiday")
        dialog.findViewById<android.view.View>(R.id.btnOkay).performClick()
        AppStart.idle(1000)
        assertFalse(file.exists())
        // The typed name gets the original .mp4 extension, and the list then shows only the
        // renamed row.
        assertTrue(File(file.parentFile, "holiday.mp4").exists())
        assertEquals(listOf("holiday.mp4"), rowTitles(fragment))
    }

    @Test
    fun deleteOneThenTwoBySelection() {
        val (_, fragment) = downloadsTab()
        val one = save(fragment, "IG_SAVER_1.mp4", video = true, platform = 0)
        val two = save(fragment, "IG_SAVER_2.mp4", video = true, platform = 0)
        val three = save(fragment, "IG_SAVER_3.mp4", video = true, platform = 0)

        menu(fragment, "IG_SAVER_1.mp4", R.id.optionSeven)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppStart.idle(1000)
        assertTrue(one.exists()) // Cancel keeps it
        menu(fragment, "IG_SAVER_1.mp4", R.id.optionSeven)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.idle(1000)
        assertFalse(one.exists())
        assertEquals(setOf("IG_SAVER_2.mp4", "IG_SAVER_3.mp4"), rowTitles(fragment).toSet())

        // A long click starts selection with item 2; a plain click on item 3 then adds it, making
        // two selected items.
        row(fragment, "IG_SAVER_2.mp4").itemView.performLongClick()
        AppStart.idle(300)
        row(fragment, "IG_SAVER_3.mp4").itemView.performClick()
        AppStart.idle(300)
        assertEquals(2, fragment.adapter!!.getSelectedItems().size)
        fragment.binding!!.btnDeleteAllVideos.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.idle(1000)
        assertFalse(two.exists())
        assertFalse(three.exists())
        assertEquals(emptyList<String>(), rowTitles(fragment))
        // No content rows remain for ids 1 to 3 once all three are deleted.
        runBlocking { assertEquals(0, fragment.viewModel.repository.database.dao().getItems(listOf(1L, 2L, 3L)).size) }
    }

    @Test
    fun aRowWhoseFileIsGoneIsRemovedOnTap() {
        val (_, fragment) = downloadsTab()
        // The file is deleted right after saving, so its row stays listed while the file is
        // missing.
        save(fragment, "IG_SAVER_gone.mp4", video = true, platform = 0).delete()
        row(fragment, "IG_SAVER_gone.mp4").itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.idle(1000)
        // Confirming the dialog removes the row and shows the post-removed toast.
        assertEquals(fragment.getString(R.string.postremoved), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), rowTitles(fragment))
    }

    @Test
    fun backLeavesSelection() {
        val (main, fragment) = downloadsTab()
        save(fragment, "IG_SAVER_sel.mp4", video = true, platform = 0)
        // A long click shows selectableLayout; back then hides it and clears the selection.
        row(fragment, "IG_SAVER_sel.mp4").itemView.performLongClick()
        AppStart.idle(300)
        assertEquals(android.view.View.VISIBLE, fragment.binding!!.selectableLayout.visibility)
        main.onBackPressed()
        AppStart.idle(500)
        assertEquals(android.view.View.GONE, fragment.binding!!.selectableLayout.visibility)
        assertEquals(0, fragment.adapter!!.getSelectedItems().size)
    }

    @Test
    fun filterByPlatform() {
        val (main, fragment) = downloadsTab()
        save(fragment, "IG_SAVER_insta.mp4", video = true, platform = 0)
        save(fragment, "FB_face.mp4", video = true, platform = 1)
        fragment.binding!!.btnSort.performClick()
        AppStart.idle(500)
        // The sort sheet is found among the activity's fragments; the Facebook entry is picked by
        // its position in sortOptions, and only the Facebook post must remain.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<app.download3.SortBottomSheetFragment>().first()
        val options = sheet.binding.sortList
        options.measure(0, 0); options.layout(0, 0, 1080, 2000)
        val facebook = sheet.sortOptions.indexOfFirst { it.platform == app.model.Platform.FACEBOOK }
        options.findViewHolderForAdapterPosition(facebook)!!.itemView.performClick()
        AppStart.idle(800)
        assertEquals(listOf("FB_face.mp4"), rowTitles(fragment))
    }
}
