package app.instagram

import androidx.room.Room
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored login the Instagram jobs rest on: the login save keeps the user, the logout's statement removes every user. */
@RunWith(RobolectricTestRunner::class)
class InstagramUserStoreTest {
    @Test
    fun loginSaveKeepsTheUserAndLogoutRemovesAll() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = database.downloadDao()
        // as DownloadRepository.saveUser does it: the stored copy is replaced
        val user = InstagramUser(userId = "4242", sessinId = "s3ss")
        dao.deleteUser(user)
        dao.insertUser(user)
        dao.insertUser(InstagramUser(userId = "77", sessinId = "other"))
        assertEquals(listOf("4242", "77"), dao.getInstaUsers().map { it.userId })

        // as LoginCheckContinuation runs it on logout
        val statement = dao.deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            dao.deleteAllStatement.release(statement)
        }
        assertEquals(emptyList<InstagramUser>(), dao.getInstaUsers())
        database.close()
    }
}
