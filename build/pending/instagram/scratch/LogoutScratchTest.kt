package app.instagram

import android.content.Context
import android.os.Looper
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import app.download2.AppPrefs
import app.download2.DownloadRepository
import app.ui.LoginCheckContinuation
import app.ui.SettingsFragment
import app.ui.UserListUpdater
import app.ui.adapters.SettingsActionType
import app.ui.adapters.SettingsAdapter
import app.ui.adapters.SettingsItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LogoutScratchTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private fun idle(ms: Long = 1500) {
        var t = 0L
        while (t < ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10); t += 100 }
    }
    private fun <T> bg(f: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { f() }.get()

    @Test
    fun settingsShowsLogoutWhileLoggedInAndLogoutRemovesUserAndCookies() {
        val repo = GlobalContext.get().get<DownloadRepository>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        fragment.binding = Any()
        fragment.adapter = SettingsAdapter(arrayListOf(SettingsItem("Language", "", 0, SettingsActionType.LanguageSelection)))
        fragment.settingsViewModel

        bg { repo.saveUser(InstagramUser(userId = "4242", sessinId = "s3ss")) }
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=s3ss")
        AppPrefs(context).putBoolean("islogedin", true)
        runBlocking { UserListUpdater(fragment).update() }
        assertEquals(SettingsActionType.Logout, (fragment.adapter!!.items.last() as SettingsItem).settingsOption)

        // the Logout confirm dialog's OK (MultiActionListener)
        com.bumptech.glide.e_2.X(com.bumptech.glide.c_2.a0(fragment), Dispatchers.IO, 0,
            LoginCheckContinuation(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 2)
        idle(3000)
        assertNull(bg { repo.getLatestInstagramUser().userId })
        assertNull(CookieManager.getInstance().getCookie("https://www.instagram.com/"))
        assertFalse(AppPrefs(context).getBoolean("islogedin"))
        assertEquals(listOf(SettingsActionType.LanguageSelection), fragment.adapter!!.items.map { (it as SettingsItem).settingsOption })
    }
}
