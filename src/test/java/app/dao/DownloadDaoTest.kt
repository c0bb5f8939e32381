/*
 * Checks that two rows written through the app's Room database come back from the recent-downloads
 * LiveData newest first, with the ids the database gave them.
 */
package app.dao

import androidx.room.Room
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DownloadDaoTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * title feeds the post id, code, path and file name, so rows can be told apart by title; time
     * is the only other field that differs.
     */
    private fun item(title: String, time: Long) = MainDownloadedItemDbModel(
        0, time, 100, "post-$title", "ownerID", "code-$title", title, "", "/storage/$title.mp4",
        "", true, false, false, false, "$title.mp4", "1 MB"
    )

    @Test
    fun insertedItemsReadBackNewestFirst() {
        // Built as di/DefinitionFactory builds it.
        val database = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "instagramStorySaverDb")
            .addMigrations(AppDatabase.firstMigration, AppDatabase.secondMigration)
            .build()
        runBlocking {
            database.dao().insertItems(item("older", 1_000L))
            database.dao().insertItems(item("newer", 2_000L))
        }
        val recent = database.downloadDao().getRecentDownloads()
        var rows: List<MainDownloadedItemDbModel>? = null
        // LiveData delivers on the main looper, so the loop idles it every 20 ms until the first
        // emission or until five seconds pass. If nothing arrives, rows stays null and the !!
        // below fails.
        recent.observeForever { rows = it }
        val deadline = System.currentTimeMillis() + 5_000
        while (rows == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf("newer", "older"), rows!!.map { it.title })
        // The ids rise with insert order just as the times do, so this test cannot tell which of
        // the two the ordering follows.
        assertEquals(listOf(2L, 1L), rows!!.map { it.id })
        database.close()
    }
}
