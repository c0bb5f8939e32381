/*
 * Drives the vault from start to finish on Robolectric. A fake media store under the "media"
 * authority and a scanner shadow that reports each path as scanned replace the system services
 * that locking and unlocking call. setUp empties the database and the provider rows, saves a
 * passcode, and writes a 64-byte clip registered as media row 1. Each test then saves a download
 * row pointing at that uri, opens the vault through the lock screen and locks the item from the
 * picker. Progress is observed by polling the main looper and by reading Room's tables on a
 * separate thread.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadViewModel
import app.download2.AppPrefs
import app.download2.DownloadRepository
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.PostMainDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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
import org.robolectric.shadows.ShadowLooper
import testutil.AppStart
import java.io.File

/**
 * Media in and out of the vault, reached from the start (the header's lock button, the passcode):
 * lock a download from the vault's picker and unlock it again; delete an item inside the vault.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VaultMediaTest.MediaScanner::class])
class VaultMediaTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: DownloadRepository
    private lateinit var video: File

    /** The system's media store, as far as the app asks it: a file's path by uri, a uri by path. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val id = uri.lastPathSegment?.toIntOrNull()
            return if (id != null) {
                MatrixCursor(arrayOf("_data")).apply { rows[id]?.let { addRow(arrayOf(it)) } }
            } else {
                MatrixCursor(arrayOf("_id")).apply { rows.filterValues { it == args!![0] }.keys.forEach { addRow(arrayOf(it)) } }
            }
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = rows.size + 1
            rows[id] = values!!.getAsString("_data")
            return Uri.parse("content://media/external/file/$id")
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            // An unknown or non-numeric id returns 0 and touches no file; a known one removes the
            // row and also deletes the file on disk.
            val path = rows.remove(uri.lastPathSegment?.toIntOrNull()) ?: return 0
            File(path).delete()
            return 1
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * This lives in a companion object, so every provider instance and every test share
             * it; setUp clears it first.
             */
            val rows = HashMap<Int, String>()
        }
    }

    companion object {
        const val PACKAGE = "com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos"
    }

    /** The system's media scanner: each scanned file is reported done. */
    @Implements(MediaScannerConnection::class)
    class MediaScanner {
        companion object {
            @JvmStatic
            @Implementation
            fun scanFile(context: android.content.Context, paths: Array<String>, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
                // Calls the listener synchronously, once per path, with a null uri, so code that
                // waits for a scan continues at once.
                paths.forEach { callback?.onScanCompleted(it, null) }
            }
        }
    }

    @Before
    fun setUp() {
        // Cleared before the provider is registered and before row 1 is put back, so no ids from
        // an earlier test remain.
        MediaStoreProvider.rows.clear()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        repository = GlobalContext.get().get()
        // Run on another thread and joined, because Room rejects clearAllTables on the main
        // thread; the join makes setup wait for it.
        Thread { repository.database.clearAllTables() }.apply { start(); join() }
        // The comma-separated digits are what openVault types as "1234". With a passcode saved,
        // the lock button leads through SetupCodeActivity on to LockViewActivity.
        AppPrefs(context).putString2("LockPassWord", "1,2,3,4")
        AppPrefs(context).putString2("ForgotMethod", "QuestionAnswer")
        val dir = File(context.getExternalFilesDir(null), "Download").apply { mkdirs() }
        video = File(dir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        MediaStoreProvider.rows[1] = video.absolutePath
    }

    /** The app's database outlives a test here; the next test starts from no rows. */
    @After
    fun tearDown() {
        Thread { repository.database.clearAllTables() }.apply { start(); join() }
    }

    /**
     * Writes the post p1, its content row c1 pointing at media row 1, and the downloaded-item row
     * that lockColumn finds by shortCode sc1, with the given lock flag. refreshDownloadedItems is
     * a suspend call, hence runBlocking.
     */
    private fun saveDownload(locked: Boolean) = runBlocking {
        repository.database.dao().insertPostMainItem(PostMainDbModel("p1", "a clip", "sc1", "owner"))
        repository.database.dao().insertItems(PostContentModel("c1", "p1", true).apply { filePath = "content://media/external/file/1" })
        repository.refreshDownloadedItems(arrayListOf(MainDownloadedItemDbModel(
            2, 1700000000000L, 100, "p1", "owner", "sc1", "a clip", "a clip",
            "content://media/external/file/1", "", true, false, false, false, "clip.mp4", "- 64 B", locked
        )))
    }

    /** Runs the looper (Room and the rename post their results to it) until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Fails with the label once 10 s have passed, instead of returning as the other test
            // helpers do.
            assertTrue("timed out waiting: $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A RecyclerView has no children until it is laid out, so it is measured and laid out at
     * exactly 1080x1920 first. Only the rows that fit in that area are returned.
     */
    private fun rows(activity: Activity, listId: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Takes the activity that from started, via AppStart.follow, and fails unless its class is
     * exactly type.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = AppStart.follow(from)
        assertEquals(type, next?.javaClass)
        return type.cast(next)
    }

    /** From the start: the header's lock button, then the saved passcode typed on the lock screen. */
    private fun openVault(): PrivateVaultActivity {
        val main = AppStart.start()
        main.findViewById<View>(R.id.btnOpenLocker).performClick()
        val lock = follow(follow(main, SetupCodeActivity::class.java), LockViewActivity::class.java)
        // Searches the view tree depth first for the first Button whose text equals the label. A
        // missing key makes the !! below throw.
        fun key(v: View, label: String): View? = (v as? android.widget.Button)?.takeIf { it.text == label }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { key(g.getChildAt(it), label) } }
        "1234".forEach { key(lock.window.decorView, it.toString())!!.performClick() }
        // Lets the lock screen check the code and start the vault before follow looks for it.
        ShadowLooper.idleMainLooper()
        return follow(lock, PrivateVaultActivity::class.java)
    }

    /** The first column of [sql]'s first row, read off the main thread, or null when there is no row. */
    private fun <T> firstValue(sql: String, read: (android.database.Cursor) -> T): T? {
        var value: T? = null
        // The query runs on a fresh thread. Joining it before returning makes the value written
        // there visible to the caller.
        Thread {
            repository.database.openHelper.readableDatabase.query(sql).use {
                if (it.moveToFirst()) value = read(it)
            }
        }.apply { start(); join() }
        return value
    }

    /** The saved item's isLocked column, or null once the row is gone. */
    private fun lockColumn() =
        firstValue("SELECT isLocked FROM MainDownloadedItemDbModel WHERE shortCode = 'sc1'") { it.getInt(0) != 0 }

    /**
     * Throws if the row is gone, so tests that expect a deletion use lockColumn instead.
     */
    private fun isLocked() = lockColumn()!!

    /** The content row c1's filePath, which the lock writes last. */
    private fun contentPath() = firstValue("SELECT filePath FROM PostContentModel WHERE id = 'c1'") { it.getString(0) }

    /** The vault's picker: the saved download is locked, its file hidden; returns the picker. */
    private fun lockFromPicker(vault: PrivateVaultActivity): DownloadedVideosActivity {
        // The empty layout showing means the vault's list has loaded with no items before the
        // picker is opened.
        waitFor("the empty vault") { vault.findViewById<View>(R.id.emptyLayout).visibility == View.VISIBLE }
        vault.findViewById<View>(R.id.cardAddMedia).performClick()
        val picker = follow(vault, DownloadedVideosActivity::class.java)
        waitFor("the download in the picker") { rows(picker, R.id.rvVault).size == 1 }
        rows(picker, R.id.rvVault)[0].performClick()
        picker.findViewById<View>(R.id.btnLockVideo).performClick()
        waitFor("the download to leave the picker") { rows(picker, R.id.rvVault).isEmpty() }
        waitFor("the download in the vault") { rows(vault, R.id.rvVault).size == 1 }
        // Until this changes, isLocked and the file checks could observe a lock that is only
        // partly done.
        waitFor("the lock's last write") { contentPath() != "content://media/external/file/1" }
        return picker
    }

    /**
     * The clip's name while locked: the same folder, a leading dot, and .hideme in place of .mp4.
     */
    private val hidden get() = File(video.parentFile, ".clip.hideme")

    @Test
    fun lockADownloadThenUnlockIt() {
        saveDownload(locked = false)
        val vault = openVault()
        val picker = lockFromPicker(vault)
        assertTrue(isLocked())
        assertFalse(video.exists())
        assertTrue(hidden.exists())

        // performLongClick returns true only when a listener handled it, so this asserts that the
        // vault row reacts to a long press before the unlock button is used.
        assertTrue(rows(vault, R.id.rvVault)[0].performLongClick())
        vault.findViewById<View>(R.id.btnUnLockVideo).performClick()
        waitFor("the download to leave the vault") { rows(vault, R.id.rvVault).isEmpty() }
        assertFalse(isLocked())
        assertTrue(video.exists())
        // The picker activity kept from the lock step must list the item again once it is
        // unlocked.
        waitFor("the download back in the picker") { rows(picker, R.id.rvVault).size == 1 }
    }

    @Test
    fun playThenDeleteAnItemInsideTheVault() {
        saveDownload(locked = false)
        val vault = openVault()
        lockFromPicker(vault)
        rows(vault, R.id.rvVault)[0].performClick()
        // Tapping a vault row starts the player with isFromPrivateVault set. The class is compared
        // by name, built from PACKAGE.
        val play = shadowOf(vault).nextStartedActivity
        assertEquals("$PACKAGE.views.activities.VideoPlayerActivity", play.component!!.className)
        assertTrue(play.getBooleanExtra("isFromPrivateVault", false))

        rows(vault, R.id.rvVault)[0].findViewById<View>(R.id.threeDots).performClick()
        // popupWindow is non-null only after the three-dots click has opened the menu.
        vault.popupWindow!!.contentView.findViewById<View>(R.id.txtDelete).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_positive).performClick()

        // Both conditions must hold: the rows have gone and the empty layout is back.
        waitFor("the vault to empty") { rows(vault, R.id.rvVault).isEmpty() && vault.findViewById<View>(R.id.emptyLayout).visibility == View.VISIBLE }
        // Deleting removes the item row entirely and the hidden file with it, rather than
        // restoring the clip.
        assertEquals(null, lockColumn())
        assertFalse(hidden.exists())
    }
}
