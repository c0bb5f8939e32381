/*
 * Checks that the manifest's application starts Koin and that the graph hands the same repository
 * to the download view model. It then saves one downloaded-item row through the repository and
 * waits for it to reach the view model's LiveData.
 */
package di

import android.os.Looper
import app.download.DownloadViewModel
import app.download2.DownloadRepository
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.ApplicationClass
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KoinStartTest {

    @Test
    fun applicationStartsKoinAndRepositoryItemsReachTheViewModel() {
        // Robolectric builds the manifest's application, whose onCreate starts Koin.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ApplicationClass)

        val koin = GlobalContext.get()
        val repository = koin.get<DownloadRepository>()
        // Two lookups give one instance, so the repository is shared across the app.
        assertSame(repository, koin.get<DownloadRepository>())
        val viewModel = koin.get<DownloadViewModel>()
        assertSame(repository, viewModel.repository)

        // Only itemId "WAStatus_IMG_1" and storageFileName "status.jpg" are read back below.
        val item = MainDownloadedItemDbModel(
            2, 1700000000000L, 100, "WAStatus_IMG_1", "", "1", "", "",
            "file:///sdcard/Download/status.jpg", "", false, false, false, false,
            "status.jpg", "- 1 KB"
        )
        runBlocking { repository.refreshDownloadedItems(arrayListOf(item)) }

        val liveData = viewModel.completedDownloadFlowLiveData
        // A LiveData stays inactive without an observer, so this empty observer is what makes Room
        // run the query.
        liveData.observeForever { }
        // Room runs the query on its own executor and posts the result to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Both null and empty keep the loop going, with the looper drained every 20 ms for up to
        // 10 s. After the deadline the assertions below fail.
        while ((liveData.value as List<*>?).isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        val rows = liveData.value as List<MainDownloadedItemDbModel>?
        assertNotNull(rows)
        assertEquals(1, rows!!.size)
        assertEquals("WAStatus_IMG_1", rows[0].itemId)
        assertEquals("status.jpg", rows[0].storageFileName)
    }
}
