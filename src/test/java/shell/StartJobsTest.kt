package shell

import android.content.Intent
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ui.DownloadedVideosFragment
import app.ui.SettingsFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import com.google.android.material.tabs.TabLayout
import home.AdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.dialogs.RateUsDialog
import testutil.AppStart

/** Issue 3's jobs, each from the launcher as a user does them. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private fun tabs(main: MainActivity) = main.findViewById<TabLayout>(R.id.mainTabLayout)
    private fun pager(main: MainActivity) = main.findViewById<ViewPager2>(R.id.mainViewPager)

    @Test
    fun firstLaunchGetStartedLeadsToTheMainScreenWithThreeTabs() {
        AppStart.online()
        val splash = AppStart.launchLauncher()
        assertTrue(splash is SplashActivity)
        AppStart.idle(4000)
        val getStarted = AppStart.getStartedButton(splash)
        assertNotNull("a first launch asks for Get Started", getStarted)
        assertNull(AppStart.follow(splash))

        getStarted!!.performClick()
        val main = AppStart.toMain(splash, pressGetStarted = false) as MainActivity
        assertEquals(3, tabs(main).tabCount)
        val pages = main.pagerAdapter!!.fragments
        assertTrue(pages[0] is AdFragment)
        assertTrue(pages[1] is DownloadedVideosFragment)
        assertTrue(pages[2] is SettingsFragment)
        assertEquals(0, pager(main).currentItem)
        assertTrue(pages[0].isResumed)
    }

    @Test
    fun laterLaunchMovesOnByItself() {
        AppStart.setLaterLaunch()
        val splash = AppStart.launchLauncher()
        AppStart.idle(500)
        assertNull("no Get Started after the first launch", AppStart.getStartedButton(splash))
        val main = AppStart.toMain(splash, pressGetStarted = false)
        assertTrue(main is MainActivity)
    }

    @Test
    fun tabsSwitchBetweenHomeDownloadsAndSettings() {
        val main = AppStart.start() as MainActivity
        val title = main.findViewById<TextView>(R.id.tvToolbarTitle)
        val names = listOf(R.string.home, R.string.downloads, R.string.settings)
        for (position in listOf(1, 2, 0)) {
            tabs(main).getTabAt(position)!!.select()
            AppStart.idle(1000)
            assertEquals(position, pager(main).currentItem)
            assertEquals(main.getString(names[position]), title.text.toString())
            assertTrue(main.pagerAdapter!!.fragments[position].isResumed)
        }
    }

    @Test
    fun backOnDownloadsReturnsHomeAndBackOnHomeLeaves() {
        val main = AppStart.start() as MainActivity
        tabs(main).getTabAt(1)!!.select()
        AppStart.idle(500)
        main.onBackPressed()
        AppStart.idle(500)
        assertEquals(0, pager(main).currentItem)
        assertFalse(main.isFinishing)

        // Home, before a star was given: the exit flow shows the rate prompt (no exit ad from
        // the ad stand-in, so no exit sheet).
        main.onBackPressed()
        AppStart.idle(1000)
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt is RateUsDialog && prompt.isShowing)
        assertEquals(main.getString(R.string.exit), prompt.findViewById<TextView>(R.id.btn_positive).text.toString())
        prompt.dismiss()
        AppStart.idle(1000)

        // Once a star was given: "tap again to exit", and a second back leaves.
        AppStart.setPrefs("starClicked" to true)
        main.onBackPressed()
        AppStart.idle(1000)
        assertEquals(main.getString(R.string.taptoexit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        AppStart.idle(1000)
        assertTrue(main.isFinishing)
    }

    @Test
    fun sharedLinkReachesHomesLinkFlow() {
        AppStart.setLaterLaunch()
        val link = "https://www.instagram.com/reel/Cabc123/"
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            .setClassName(RuntimeEnvironment.getApplication(), AppStart.MAIN_ACTIVITY)
        val main = AppStart.launch(share) as MainActivity
        AppStart.idle(1000)
        // Home's link flow takes the shared link into its field and checks it; for an Instagram
        // link that opens the Instagram browser with it.
        val home = main.getHomeFragment()
        val opened = AppStart.follow(main)
        assertTrue(
            link == home.binding?.etLink?.text.toString() || opened?.intent?.getStringExtra("PastedUrlIntent") == link
        )
    }
}
